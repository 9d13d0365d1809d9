package com.zalsalix.ljl;

public final class BuildConfig {
}
