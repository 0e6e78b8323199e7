/*
 * Marker base for response beans, serializable with a fixed serialVersionUID.
 */
package com.yw.android.library.common.basebean;

import java.io.Serializable;

/**
 * 所有返回数据的基类；可序列化，以便放进 Intent 传给下一个界面.
 */
public class BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
}
