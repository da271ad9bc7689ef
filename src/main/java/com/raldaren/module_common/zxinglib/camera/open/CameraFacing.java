/*
 * Names which phone camera side to open; BACK has ordinal 0, FRONT ordinal 1.
 */
package com.raldaren.module_common.zxinglib.camera.open;

 //手机后置camera，前置camera枚举类
public enum CameraFacing {
    BACK,
    FRONT
}
