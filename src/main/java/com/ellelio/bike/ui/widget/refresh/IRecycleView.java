/*
 * A RecyclerView that installs a vertical LinearLayoutManager in every constructor, right after
 * super. Any layout manager named in the XML attributes is therefore replaced, though callers can
 * still call setLayoutManager afterwards.
 */
package com.ellelio.bike.ui.widget.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class IRecycleView extends RecyclerView {

    public IRecycleView(Context context) {
        super(context);
        initLayoutManager();
    }

    public IRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutManager();
    }

    public IRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutManager();
    }

    private void initLayoutManager(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
    }

}
