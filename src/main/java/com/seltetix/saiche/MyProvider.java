package com.seltetix.saiche;

import android.support.v4.content.FileProvider;

/**
 * FileProvider的子类（创建FileProvider根据不同的手机版本提供外部访问的uri）
 *
 */
public class MyProvider extends FileProvider {

}
