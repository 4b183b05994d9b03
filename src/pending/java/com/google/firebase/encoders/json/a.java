/*
 * ObjectEncoder whose encode dispatches on the int given at construction. With 0 it hands both
 * arguments to JsonDataEncoderBuilder, and with any other value to ProtobufEncoder.Builder. The
 * second argument must be an ObjectEncoderContext, or the cast throws ClassCastException.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class a implements ObjectEncoder {
    public final int a;

    public a(int i) {
        this.a = i;
    }

    @Override
    public final void encode(Object o, Object o1) {
        switch (this.a) {
            case 0:
                JsonDataEncoderBuilder.a(o, (ObjectEncoderContext) o1);
                return;
            default:
                ProtobufEncoder.Builder.a(o, (ObjectEncoderContext) o1);
                return;
        }
    }
}
