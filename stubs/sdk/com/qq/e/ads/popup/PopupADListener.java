// Stand-in for the Tencent ad SDK's popup ad listener (not served): AdViewFactory only names it.
package com.qq.e.ads.popup;

public interface PopupADListener {
}
