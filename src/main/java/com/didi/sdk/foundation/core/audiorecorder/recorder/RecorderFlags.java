/*
 * Keeps several on/off states packed into one int, with public set, clear and test methods for
 * each bit that all delegate to three private helpers. Bit 2 has only set and test methods, so
 * once set it stays set for the life of the object. Nothing here takes a lock, so calls from
 * several threads need outside synchronisation.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

/**
 * Flags for audio recorder module, using bitmap to save status.
 */
public class RecorderFlags {

    private static final int FLAG_1                      = 0x00000001;
    private static final int FLAG_2                      = 0x00000002;
    private static final int FLAG_4                      = 0x00000004;
    private static final int FLAG_8                      = 0x00000008;
    private static final int FLAG_16                     = 0x00000010;
    private static final int FLAG_32                     = 0x00000020;
    private static final int FLAG_64                     = 0x00000040;
    private static final int FLAG_128                    = 0x00000080;

    private static final String MODULE_NAME = "audio_record_control_module";

    private int flags;

    public void setBit2(){
        setFlag(FLAG_2);
    }

    public boolean isBit2Set(){
        return isFlagSet(FLAG_2);
    }

    public void setBit4(){
        setFlag(FLAG_4);
    }

    public void clearBit4(){

        clearFlag(FLAG_4);
    }

    public boolean isBit4Set(){
        return isFlagSet(FLAG_4);
    }

    public void setBit8(){
        setFlag(FLAG_8);
    }

    public void clearBit8(){

        clearFlag(FLAG_8);
    }

    public boolean isBit8Set(){
        return isFlagSet(FLAG_8);
    }

    public void setBit16(){
        setFlag(FLAG_16);
    }

    public void clearBit16(){

        clearFlag(FLAG_16);
    }

    public boolean isBit16Set(){
        return isFlagSet(FLAG_16);
    }

    public void setBit32(){
        setFlag(FLAG_32);
    }

    public void clearBit32(){

        clearFlag(FLAG_32);
    }

    public boolean isBit32Set(){
        return isFlagSet(FLAG_32);
    }

    public void setBit64(){
        setFlag(FLAG_64);
    }

    public void clearBit64(){

        clearFlag(FLAG_64);
    }

    public boolean isBit64Set(){
        return isFlagSet(FLAG_64);
    }

    public void setBit128(){
        setFlag(FLAG_128);
    }

    public void clearBit128(){

        clearFlag(FLAG_128);
    }

    public boolean isBit128Set(){
        return isFlagSet(FLAG_128);
    }

    private void setFlag(int flag) {
        // OR-ing leaves every other bit untouched; for example flags 0x04 followed by setBit8
        // gives 0x0C.
        flags |= flag;
    }

    private void clearFlag(int flag) {
        // AND with the complement clears only this bit: flags 0x0C followed by clearBit4 becomes
        // 0x08.
        flags &= ~flag;
    }

    private boolean isFlagSet(int flag) {
        // Any nonzero result means the bit is on, since each mask holds exactly one bit.
        return (flags & flag) != 0;
    }


}
