/*
 * Builds the repeat options: two fixed entries with ids 1 and 2, then id 3 when the flag is true
 * or id 4 when it is false.
 */
package com.raldaren.module_order.detail;

import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_order.detail.model.RepeatModel;

import java.util.ArrayList;
import java.util.List;

public class RepeatPresenterImpl extends ExBasePresenterImpl<RepeatContract.RepeatView> implements RepeatContract.RepeatPresenter {

    /**
     * Created once per presenter; getRepeatList hands out this same object, so an adapter built on
     * it sees any later additions.
     */
    List<RepeatModel>  list  = new ArrayList<>();

    @Override
    public void setList(boolean isWorkday) {
        // Entries are appended to the existing list, so a second call adds three more after the
        // first three.
        list.add(new RepeatModel("\u65e0\u91cd\u590d",1));
        list.add(new RepeatModel("\u6bcf\u5929",2));
        if(isWorkday){
            list.add(new RepeatModel("\u5de5\u4f5c\u65e5",3));
        }else{
            list.add(new RepeatModel("\u6bcf\u5468\u672b\uff08\u5468\u516d\u3001\u65e5\uff09",4));
        }
    }

    @Override
    public List<RepeatModel> getRepeatList() {
        return list;
    }
}
