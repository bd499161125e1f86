// Stand-in for the Tencent ad SDK's login type (not served): LoginParams only names it.
package com.qq.e.comm.constants;

public enum LoginType {
}
