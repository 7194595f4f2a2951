/*
 * Stores each of the ten constructor arguments unchanged in a public final field, with no checks.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for the Mobile Ads SDK's mediation ad configuration: it keeps the values it is given.
 */
public class a_2 {
    public final Context context;
    public final String firstText;
    public final Bundle bundle;
    public final Bundle secondBundle;
    public final boolean flag;
    public final Location location;
    public final int firstValue;
    public final int secondValue;
    public final String secondText;
    public final String thirdText;

    public a_2(Context context, String firstText, Bundle bundle, Bundle secondBundle, boolean flag, Location location, int firstValue, int secondValue, String secondText, String thirdText) {
        this.context = context;
        this.firstText = firstText;
        this.bundle = bundle;
        this.secondBundle = secondBundle;
        this.flag = flag;
        this.location = location;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
