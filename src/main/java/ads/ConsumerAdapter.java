/*
 * Holds one int value and a kind code, and serves as a single callback object for three consumer
 * interfaces. accept passes the stored value to the receiver type that the kind selects, and
 * toString renders kind 2 as four characters. The kind is fixed at construction. The two-argument
 * constructor stores the given value. The one-argument constructor leaves the value at 0, except
 * for kind 9, where it sets 2. The copy constructor takes another adapter's value under kind 10.
 */
package ads;

import internal.EventConsumer;
import internal.IntHandler;
import internal.IntListener;
import internal.IntSetter;
import internal.TargetConsumer;
import internal.ValueConsumer;

import util.IntReceiver;

public class ConsumerAdapter implements TargetConsumer, ValueConsumer, EventConsumer {
    /**
     * Picks the cast in accept and the text form in toString; it is final, so it stays the same
     * for the life of the instance.
     */
    public final int kind;
    public int value;

    @Override
    public void accept(Object obj) {
        // Kinds 4 and 6 cast the argument to IntReceiver, 5 to IntListener and 7 to IntSetter.
        // Every other kind, including 10 from the copy constructor, casts it to IntHandler. An
        // argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 4:
                ((IntReceiver) obj).receive(this.value);
                return;
            case 5:
                ((IntListener) obj).onMessage(this.value);
                return;
            case 6:
                ((IntReceiver) obj).receive(this.value);
                return;
            case 7:
                ((IntSetter) obj).setValue(this.value);
                return;
            default:
                ((IntHandler) obj).handleValue(this.value);
                return;
        }
    }

    public ConsumerAdapter(int value, int kind) {
        this.kind = kind;
        // Every kind stores the value unchanged.
        switch (kind) {
            case 0:
            case 1:
            default:
                this.value = value;
                return;
            case 2:
                this.value = value;
                return;
            case 3:
                this.value = value;
                return;
            case 4:
                this.value = value;
                return;
            case 5:
                this.value = value;
                return;
            case 6:
                this.value = value;
                return;
            case 7:
                this.value = value;
                return;
            case 8:
                this.value = value;
                return;
        }
    }

    public String toString() {
        switch (this.kind) {
            case 2:
                return toFourCc(this.value);
            default:
                return super.toString();
        }
    }

    /**
     * Kind 9 starts with value 2; every other kind keeps the int default of 0.
     */
    public ConsumerAdapter(int kind) {
        this.kind = kind;
        if (kind != 9) {
            return;
        }
        this.value = 2;
    }

    /**
     * Turns each of the four bytes, most significant first, into one char; for example 0x41424344
     * gives "ABCD".
     */
    public static String toFourCc(int value) {
        return new StringBuilder(4).append((char) ((value >> 24) & 0xff)).append((char) ((value >> 16) & 0xff)).append((char) ((value >> 8) & 0xff)).append((char) (value & 0xff)).toString();
    }

    public ConsumerAdapter(ConsumerAdapter consumerAdapter) {
        this.kind = 10;
        this.value = consumerAdapter.value;
    }
}
