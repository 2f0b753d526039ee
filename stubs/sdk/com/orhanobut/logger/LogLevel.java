// Stand-in for Logger 1.x (see Logger.java): FULL prints, NONE prints nothing.
package com.orhanobut.logger;

public enum LogLevel {
    FULL, NONE
}
