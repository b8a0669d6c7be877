package com.seltetix.saiche;

/**
 * 自动生成相应Manifest的文件
 */
public final class Manifest {

    /**
   * 应用程序中权限的内部类
   */
  public static final class permission {
    /**
     * 收发JPUSH广播
     */
    public static final String JPUSH_MESSAGE = "com.seltetix.saiche.permission.JPUSH_MESSAGE";
  }
}
