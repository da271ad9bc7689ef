/*
 * Generic response wrapper with a typed payload: success means status equals "0", an expired login
 * means code equals "300", and getCode returns status, not code.
 */
package com.raldaren.module_common.base;

import android.text.TextUtils;

import com.raldaren.module_basic.inter.IproviderMode;
import com.raldaren.module_basic.mvpbase.model.ExBaseEntity;

public class BaseEntity<T> implements ExBaseEntity, IproviderMode {
    /** 返回代码 */
    public String status;
    /** 提示信息 */
    public String message;
    /** code为"300"时表示登录过期 */
    public String code;
    /** 用于标识是否接口被安全アラート拦截  */
    public boolean ast;

    public T data;

    @Override
    public boolean isSuccessful() {
        // TextUtils.equals treats a null status as unequal to "0", so a missing status counts as
        // failure.
        return TextUtils.equals(status, "0");
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getCode() {
        return status;
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals(code, "300");
    }

    @Override
    public boolean isHasAst() {
        return ast;
    }


    public T getData() {
        return data;
    }
}
