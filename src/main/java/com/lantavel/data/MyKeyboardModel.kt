/*
 * Pairs an integer id with a resource URL string as a data record.
 */
package com.lantavel.data

import androidx.annotation.Keep

@Keep
data class MyKeyboardModel(val id:Int,val resourceUrl:String)
