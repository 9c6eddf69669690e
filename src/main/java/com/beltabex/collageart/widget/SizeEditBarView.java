package com.beltabex.collageart.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import res.LayoutIds;
import res.ViewIds;

public class SizeEditBarView extends RelativeLayout implements ToolsView.OnToolsClickedListener {
    private ToolsView toolsView;
    private View doneButton;
    private View emptyView;
    private SizeEditBarListener listener;
    private SeekBar scaleSeekBar;

    public SizeEditBarView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.sizeEditBarView, this, true);

        toolsView = (ToolsView) findViewById(ViewIds.toolsView);
        toolsView.setOnToolsClickedListener(this);

        emptyView = findViewById(ViewIds.emptyView);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Swallows clicks on this area
            }
        });

        doneButton = findViewById(ViewIds.doneButton);
        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onDone();
                }
            }
        });


        scaleSeekBar = (SeekBar) findViewById(ViewIds.scaleSeekBar);
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(listener != null){
                    listener.onSeekStop(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
                if(listener != null){
                    // Progress 50 maps to a scale of 1.0
                    float p = (progress < 50) ? (progress - 49.5f)/50.0f + 1.0f : (progress - 50)/50.0f + 1.0f;
                    listener.onScaleChanged(p);
                }
            }
        });
    }

    @Override
    public void onToolClicked(int type) {
        if (listener != null) {
            switch (type) {
                case 1:
                    listener.onToolSelected(1);
                    break;
                case 2:
                    listener.onToolSelected(2);
                    break;
                case 3:
                    listener.onToolSelected(3);
                    break;
                case 4:
                    listener.onToolSelected(4);
                    break;
                case 5:
                    listener.onToolSelected(5);
                    break;
                case 6:
                    listener.onToolSelected(6);
                    break;
                case 7:
                    listener.onToolSelected(7);
                    break;
                case 8:
                    listener.onToolSelected(8);
                    break;
                default:
                    break;
            }
        }
    }

    public interface SizeEditBarListener {
        void onDone();

        void onScaleChanged(float value);

        void onSeekStop(int progress);

        void onToolSelected(int toolType);
    }

    public void setOnSizeEditBarViewListener(SizeEditBarListener listener) {
        this.listener = listener;
    }

    public void setScaleSeekBar(float scaleValue){
        if(scaleValue > 1.0f){
            int value =  (int) ((scaleValue - 1.0f) * 50) + 50;
            scaleSeekBar.setProgress(value);
        }else{
            int value =  (int) ((scaleValue - 1.0f) * 50) + 50;
            scaleSeekBar.setProgress(value);
        }
    }

    public void setScaleType(boolean canBigger) {
        toolsView.setScaleType(canBigger);
    }
}
