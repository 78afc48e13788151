/*
 * Public static, mutable string parameters for the aggregation layer: a base URL, pid, gid and a
 * code flag.
 */
package org.talvedor.sdk.base;

/**
 * des: 聚合参数
 */
public class Bean {
	public static String BeanURL_Base= "http://dist.example";
	public static String BeanPid = "1052";
	public static String BeanGid = "14162";
	public static String BeanCode = "true";
}
