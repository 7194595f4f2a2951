package ads;

import internal.EventConsumer;
import internal.IntHandler;
import internal.IntListener;
import internal.IntSetter;
import internal.TargetConsumer;
import internal.ValueConsumer;

import util.IntReceiver;

/**
 * One adapter for several consumer interfaces. The kind selects which interface accept casts its
 * argument to.
 */
public class ConsumerAdapter implements TargetConsumer, ValueConsumer, EventConsumer {
    public final int kind;
    public int value;

    @Override
    public void accept(Object obj) {
        // Kinds 4 and 6 go to IntReceiver, 5 to IntListener and 7 to IntSetter. Every other kind
        // goes to IntHandler. A mismatched argument throws ClassCastException.
        switch (this.kind) {
            case 4:
                int i = this.value;
                ((IntReceiver) obj).receive(i);
                return;
            case 5:
                int i2 = this.value;
                ((IntListener) obj).onMessage(i2);
                return;
            case 6:
                int i3 = this.value;
                ((IntReceiver) obj).receive(i3);
                return;
            case 7:
                int i4 = this.value;
                ((IntSetter) obj).setValue(i4);
                return;
            default:
                int i5 = this.value;
                ((IntHandler) obj).handleValue(i5);
                return;
        }
    }

    public ConsumerAdapter(int i, int i2) {
        this.kind = i2;
        // Every kind stores i unchanged.
        switch (i2) {
            case 0:
            case 1:
            default:
                this.value = i;
                return;
            case 2:
                this.value = i;
                return;
            case 3:
                this.value = i;
                return;
            case 4:
                this.value = i;
                return;
            case 5:
                this.value = i;
                return;
            case 6:
                this.value = i;
                return;
            case 7:
                this.value = i;
                return;
            case 8:
                this.value = i;
                return;
        }
    }

    public String toString() {
        switch (this.kind) {
            // Only kind 2 renders its value as four characters.
            case 2:
                return toFourCc(this.value);
            default:
                return super.toString();
        }
    }

    public ConsumerAdapter(int i) {
        this.kind = i;
        // The value stays 0 for every kind except 9, which starts at 2.
        if (i != 9) {
            return;
        }
        this.value = 2;
    }

    /**
     * Each byte, from high to low, becomes one char. For example, 0x41424344 gives "ABCD".
     */
    public static String toFourCc(int i) {
        return new StringBuilder(4).append((char) ((i >> 24) & 0xff)).append((char) ((i >> 16) & 0xff)).append((char) ((i >> 8) & 0xff)).append((char) (i & 0xff)).toString();
    }

    public ConsumerAdapter(ConsumerAdapter consumerAdapter) {
        // The copy takes the value but always gets kind 10.
        this.kind = 10;
        this.value = consumerAdapter.value;
    }
}
