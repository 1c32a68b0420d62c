package com.velvetec.internal;

/** The pair decoders' state (see PairDecoderState) under the name that DisplayInfo uses. */
public final class PairDecodeState extends PairDecoderState {
}
