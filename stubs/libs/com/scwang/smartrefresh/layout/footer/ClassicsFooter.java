// Stands in for SmartRefreshLayout 1.x: its ClassicsFooter is the served 2.1.0 ClassicsFooter.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
