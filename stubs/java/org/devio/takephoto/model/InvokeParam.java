// Stand-in for TakePhoto (org.devio.takephoto), written from the app's calls; not the library's code.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

/** A TakePhoto call held back while its permissions are asked for: the target, the method, its arguments. */
public class InvokeParam {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Object getTarget() {
        return target;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
