// Stand-in for TakePhoto (org.devio.takephoto), written from the app's calls; not the library's code.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Wraps a TakePhoto so that every call first asks the listener; a call answered WAIT is not made. */
public class TakePhotoInvocationHandler implements InvocationHandler {
    private final InvokeListener listener;
    private Object delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(Object delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(delegate, method, args));
        if (PermissionManager.TPermissionType.WAIT.equals(type)) return null;
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
