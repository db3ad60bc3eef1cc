package com.galrofen.bx.board.common.utils;

/**
 * Forwards to android.util.Log only for levels whose flag is true: with the current constants,
 * error and warning messages are logged and info and debug calls do nothing.
 */
public abstract class Log {

    /**
     * Compile-time constants; changing one enables or silences every call of that level.
     */
    private final static boolean ERROR=true;
    private final static boolean WARN=true;
    private final static boolean INFO=false;
    private final static boolean DEBUG=false;

    public static void d(String tag, String msg){
        if(DEBUG){
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg){
        if(INFO){
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg){
        if(WARN){
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg){
        if(ERROR){
            android.util.Log.e(tag, msg);
        }
    }

}
