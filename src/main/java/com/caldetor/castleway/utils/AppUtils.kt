/*
 * Debug-only logging, tagged with the receiver's simple class name.
 */
package com.caldetor.castleway.utils

import com.caldetor.castleway.BuildConfig

fun Any.log(message:String) {
    if(BuildConfig.DEBUG)
    {
        android.util.Log.i(this.javaClass.simpleName,message)
    }
}
