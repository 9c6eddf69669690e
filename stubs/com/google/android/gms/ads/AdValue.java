// Stand-in for Google Mobile Ads AdValue: the paid value of one impression, in micros.
package com.google.android.gms.ads;

public final class AdValue {

    private final int precisionType;
    private final long valueMicros;

    public AdValue(int precisionType, long valueMicros) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
