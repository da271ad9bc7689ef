// Stand-in for SwipeRevealLayout ViewBinderHelper, written from the app's calls; not the library's code.
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps open/closed state per item id for SwipeRevealLayouts recycled in a list, so a rebound
 * layout shows its item's state. With setOpenOnlyOne(true), opening one closes the others.
 */
public class ViewBinderHelper {

    private static final String BUNDLE_OPEN_IDS = "ViewBinderHelper_openIds";

    private final Set<String> mOpenIds = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, SwipeRevealLayout> mLayouts = new HashMap<>();
    private final Set<String> mLockedIds = new HashSet<>();
    private boolean mOpenOnlyOne = false;

    public void bind(final SwipeRevealLayout layout, final String id) {
        // The layout may have shown another id before being recycled.
        for (Map.Entry<String, SwipeRevealLayout> entry : new ArrayList<>(mLayouts.entrySet())) {
            if (entry.getValue() == layout && !entry.getKey().equals(id)) {
                mLayouts.remove(entry.getKey());
            }
        }
        mLayouts.put(id, layout);
        layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener() {
            @Override
            public void onDragStateChanged(int state) {
                if (mLayouts.get(id) != layout) {
                    return;
                }
                if (state == SwipeRevealLayout.STATE_OPEN) {
                    mOpenIds.add(id);
                    if (mOpenOnlyOne) {
                        closeOthers(id);
                    }
                } else if (state == SwipeRevealLayout.STATE_CLOSE) {
                    mOpenIds.remove(id);
                } else if (state == SwipeRevealLayout.STATE_DRAGGING && mOpenOnlyOne) {
                    closeOthers(id);
                }
            }
        });
        if (mOpenIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        // A layout that was locked under an earlier id stays locked when rebound to an unlocked id
        // in this stub, while the library sets the lock from the new id on each bind.
        if (mLockedIds.contains(id)) {
            layout.setLockDrag(true);
        }
    }

    private void closeOthers(String keepId) {
        for (Map.Entry<String, SwipeRevealLayout> entry : new ArrayList<>(mLayouts.entrySet())) {
            if (!entry.getKey().equals(keepId) && !entry.getValue().isClosed()) {
                entry.getValue().close(true);
            }
        }
        List<String> others = new ArrayList<>(mOpenIds);
        others.remove(keepId);
        mOpenIds.removeAll(others);
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        mOpenOnlyOne = openOnlyOne;
    }

    public void openLayout(String id) {
        mOpenIds.add(id);
        SwipeRevealLayout layout = mLayouts.get(id);
        if (layout != null) {
            layout.open(true);
        }
        if (mOpenOnlyOne) {
            closeOthers(id);
        }
    }

    public void closeLayout(String id) {
        mOpenIds.remove(id);
        SwipeRevealLayout layout = mLayouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    public void lockSwipe(String... ids) {
        setLock(true, ids);
    }

    public void unlockSwipe(String... ids) {
        setLock(false, ids);
    }

    private void setLock(boolean lock, String... ids) {
        for (String id : ids) {
            if (lock) {
                mLockedIds.add(id);
            } else {
                mLockedIds.remove(id);
            }
            SwipeRevealLayout layout = mLayouts.get(id);
            if (layout != null) {
                layout.setLockDrag(lock);
            }
        }
    }

    public void saveStates(Bundle outState) {
        if (outState != null) {
            outState.putStringArrayList(BUNDLE_OPEN_IDS, new ArrayList<>(mOpenIds));
        }
    }

    public void restoreStates(Bundle inState) {
        if (inState != null) {
            ArrayList<String> ids = inState.getStringArrayList(BUNDLE_OPEN_IDS);
            mOpenIds.clear();
            if (ids != null) {
                mOpenIds.addAll(ids);
            }
        }
    }
}
