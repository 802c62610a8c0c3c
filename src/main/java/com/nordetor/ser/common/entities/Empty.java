/*
 * An empty class with no fields or methods, kept by @Keep.
 */
package com.nordetor.ser.common.entities;

import androidx.annotation.Keep;

@Keep
public final class Empty {
}
