/*
 * Marker type that every contract model extends; it declares no methods.
 */
package com.yw.android.library.common.base;

public interface BaseModel {
}
