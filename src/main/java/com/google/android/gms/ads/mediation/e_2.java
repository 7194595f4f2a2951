/*
 * A subclass of a_2 whose only member is a constructor that passes its first ten arguments, in the
 * same order, to the a_2 constructor.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import ads.AdOptions;

/**
 * The annotation marks every parameter in this class as non-null by default for static analysis
 * tools.
 */
@ParametersAreNonnullByDefault
public class e_2 extends a_2 {

    // The options argument is accepted but not kept.
    public e_2(final Context context, final String firstText, final Bundle bundle, final Bundle secondBundle, final boolean flag, final Location location, final int firstValue, final int secondValue, final String secondText, final String thirdText, final AdOptions options) {
        super(context, firstText, bundle, secondBundle, flag, location, firstValue, secondValue, secondText, thirdText);
    }
}
