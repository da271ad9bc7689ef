package com.raldaren.module_basic.mvpbase;

/*相比接口隔离而言，类是一个变化和发展的动态概念，在需求存在一定变动的情况下，相比接口，他更具拓展性；
        在需求稳定或者需求从业务明确是向业务无关进行细分时，我们可以对其进行细化从而运用到接口隔离的相关知识进行完善。
        也就是说，随着需求的发展，我们可以由简入繁的进行参考，文档实现时可能看起来比较复杂，但是实际上，对应模块我们仅从接口进行了应用拆分或者继承相关的使用而已。*/

public interface ExBasePresenter<V extends ExBaseView> extends ExLifecycleObserver, ExRxBasePresenter
{
    /**
     * Presenter和View进行绑定/关联
     *
     * @param mvpView V继承对应module的View
     */
    void attachView(V mvpView);

    /**
     * Presenter和View解除绑定/取消关联
     */
    void detachView();

    /**
     * 获取当前绑定View对象
     *
     * @return
     */
    V getView();

    /**
     * 判断Presenter和View是否处于绑定状态
     *
     * @return 已有:true, 否则:false
     */
    boolean isViewAttached();
}
