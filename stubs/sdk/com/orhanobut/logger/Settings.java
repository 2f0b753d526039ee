// Stand-in for Logger 1.x (see Logger.java): the tag and level that init sets.
package com.orhanobut.logger;

public final class Settings {
    String tag = "PRETTYLOGGER";
    LogLevel logLevel = LogLevel.FULL;

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }
}
