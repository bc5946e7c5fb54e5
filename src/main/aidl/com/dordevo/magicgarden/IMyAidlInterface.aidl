package com.dordevo.magicgarden;

interface IMyAidlInterface {
    void setAppCloseTimestamp(long time);
}
