/*
 * Callback the music picker uses to report each sound removed from or added to its selection.
 */
package com.raldaren.module_audio.play.diaolg;

import com.raldaren.module_common.model.MusicListBean;

public interface MusicChange {
    void remove(MusicListBean bean);
    void add(MusicListBean bean);
}
