package com.quavitro.ramadandua;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
