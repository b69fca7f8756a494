/*
 * Reuses one short toast for every message. The first call creates and shows it, and later calls
 * change its text and show it again, so a new message replaces the old one rather than queueing
 * behind it.
 */
package com.elvolor.common.utils;

import android.widget.Toast;

import com.elvolor.AppContext;

public class ToastUtils {
    static Toast toast = null;

    public static void show(String content){
        if(toast==null){
            toast = Toast.makeText(AppContext.instance, content, Toast.LENGTH_SHORT);
            toast.show();
        }else{
            // 空字符串时重新显示上一条提示
            if(content!=null&&content.equals("")){
                toast.show();
            }else{
                toast.setText(content);
                toast.show();
            }
        }
    }

}
