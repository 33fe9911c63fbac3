// Stand-in for SmartRefreshLayout 1.x: SpinnerStyle, how a header or footer moves while the content
// is pulled. This stand-in lays every header and footer out as Translate (moving with the content).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
