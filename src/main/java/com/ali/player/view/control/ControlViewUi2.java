/*
 * A video player control overlay built as a RelativeLayout: it inflates a title bar, a bottom
 * control bar with a tick seek bar and time labels, a centre play button, and buttons for speed,
 * source line, volume and screen size. Taps are forwarded to listener interfaces the host sets.
 * The host pushes playback state in through setters, each of which refreshes only the widgets it
 * affects, while updateAllViews re-syncs everything. A HideHandler hides the overlay a fixed delay
 * after it becomes visible or after a seek drag ends, and skips hiding while the seek bar is being
 * dragged. The class also registers as a network speed listener and shows the reported speed text.
 */
package com.ali.player.view.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ali.player.R;
import com.ali.player.utils.TimeFormater;
import com.ali.player.view.interfaces.ViewAction;
import com.aliyun.player.nativeclass.MediaInfo;
import com.open.androidtvwidget.view.MultipleWindow;
import com.open.androidtvwidget.view.NoteHelper;
import com.open.androidtvwidget.view.ScreenCallBackListener;
import com.open.androidtvwidget.view.SourceLineWindow;
import com.open.androidtvwidget.view.TickSeekBar;
import com.open.androidtvwidget.view.VolumeWindow;
import com.norsatec.common_lib.utils.player.ConnectSpeedUtil;
import com.norsatec.common_lib.utils.player.PlayerUtils;
import com.norsatec.common_lib.utils.sp.PublicPreference;

import java.lang.ref.WeakReference;
import java.util.List;

public class ControlViewUi2 extends RelativeLayout implements ViewAction, ConnectSpeedUtil.SpeedListener {
    private static final String TAG = ControlViewUi2.class.getSimpleName();

    /**
     * Message code used for the delayed auto-hide; every schedule first removes pending messages
     * with this code, so at most one hide is queued.
     */
    private static final int WHAT_HIDE = 0;
    /**
     * Auto-hide delay in milliseconds, as passed to Handler.sendEmptyMessageDelayed.
     */
    private static final int DELAY_TIME = 6000;

    private View mTitleBar;
    private TextView mTitlebarText;
    private ImageView mTitlebarBackBtn;
    private ImageView mScreenLockBtn;
    /**
     * Host-controlled permission flags; a bar is shown only when its flag is true and the screen
     * is not locked.
     */
    private boolean mTitleBarCanShow = true;
    private boolean mControlBarCanShow = true;
    private View mControlBar;

    // 中间播放按钮
    private ImageView mPlayOrPauseButton;
    private TextView tvLine;

    private ImageView mPlayStateBtn;
    private TextView mLargePositionText;
    private TextView mLargeDurationText;
    private TickSeekBar mLargeSeekbar;

    private TextView watermark, tvNote;

    /**
     * Starts as NotPlaying, so both play buttons begin in the selected state after init.
     */
    private PlayState mPlayState = PlayState.NotPlaying;

    private MediaInfo mAliyunMediaInfo;
    private boolean mScreenLocked = false;

    /**
     * Current and buffered positions, in the same unit as MediaInfo.getDuration, which is also the
     * seek bar maximum.
     */
    private int mVideoPosition = 0;
    private int mVideoBufferPosition;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, updateLargeInfoBar
     * leaves the progress alone and HideHandler does not hide the overlay.
     */
    private boolean isSeekbarTouching = false;

    /**
     * 多倍速列表数据
     */
    private List<String> speedList;
    /**
     * 在线播放的线路
     */
    private int playSourceOnline;
    /**
     * 本地的播放线路
     */
    private int mLocalSourceLine;
    private List<String> sourceLineList;

    // 切换多倍速dialog
    private MultipleWindow multipleWindow;
    // 音量弹窗
    private VolumeWindow volumeWindow;
    // 切换线路dialog
    private SourceLineWindow sourceLineWindow;

    /**
     * Null until hide or setHideType assigns it; once it is End, hide keeps End and show keeps the
     * view gone until reset or setHideType clears it.
     */
    private ViewAction.HideType mHideType = null;
    private String title;
    /**
     * Created during field initialisation, before init runs. The no-argument Handler constructor
     * binds it to the Looper of the thread that builds the view.
     */
    private HideHandler mHideHandler = new HideHandler(this);

    private ScreenCallBackListener screenCallBackListener;
    private ImageView ivScreen;
    private ImageView ivFullScreen;

    private OnBackClickListener mOnBackClickListener;
    private OnPlayStateClickListener mOnPlayStateClickListener;
    private OnSeekListener mOnSeekListener;
    private OnScreenLockClickListener mOnScreenLockClickListener;
    private OnDoubleSpeedClickListener mOnDoubleSpeedClickListener;
    private OnSourceLineClickListener onSourceLineClickListener;
    private OnNoteClickListener onNoteClickListener;
    private TextView tvSpeed;
    private ImageView volumeMin;

    /**
     * Must be set before either screen-size button is clicked, because those click handlers call
     * it with no null check.
     */
    public void setScreenCallBackListener(ScreenCallBackListener screenCallBackListener) {
        this.screenCallBackListener = screenCallBackListener;

    }

    public enum PlayState {
        Playing,
        NotPlaying
    }

    public ControlViewUi2(Context context) {
        super(context);
        init();
    }

    public ControlViewUi2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlViewUi2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 初始化
    private void init() {
        // attachToRoot is true, so the inflated children become children of this layout;
        // findAllViews depends on this to resolve its ids.
        LayoutInflater.from(getContext()).inflate(R.layout.weplayer_layout_standard_controller_ui2, this, true);
        findAllViews();
        setViewListener();
        // Runs after the listeners are attached, so the initial state is pushed into widgets that
        // are already wired.
        updateAllViews();
    }

    private void findAllViews() {
        mTitleBar = findViewById(R.id.top_container);
        mControlBar = findViewById(R.id.bottom_container);

        mTitlebarBackBtn = findViewById(R.id.back);
        mTitlebarText = findViewById(R.id.title);
        mScreenLockBtn = findViewById(R.id.lock);

        mPlayStateBtn = findViewById(R.id.iv_play);
        mLargePositionText = findViewById(R.id.curr_time);
        mLargeDurationText = findViewById(R.id.total_time);
        mLargeSeekbar = findViewById(R.id.seekBar);
        // The multi-bitrate control is looked up only to be hidden and is not kept in a field.
        findViewById(R.id.tv_multi_rate).setVisibility(GONE);  // 多码率隐藏
        tvMultiple = findViewById(R.id.tvMultiple);
        volumeMin = findViewById(R.id.volumeMin);
        tvSpeed = findViewById(R.id.tvSpeed);
        watermark = findViewById(R.id.watermark);
        tvNote = findViewById(R.id.tvNote);
        mPlayOrPauseButton = findViewById(R.id.start_play);
        tvLine = findViewById(R.id.tvLine);

        ivScreen = findViewById(R.id.ivScreen);
        ivFullScreen = findViewById(R.id.ivFullScreen);
    }

    public TextView getWatermark() {
        return watermark;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden note takes no layout space.
     */
    public void showNote(boolean isNeedShow) {
        tvNote.setVisibility(isNeedShow ? VISIBLE : GONE);
    }

    private TextView tvMultiple;

    /**
     * Each button handler checks its listener for null, so a tap before the host registers a
     * listener does nothing. The screen-size buttons are the exception.
     */
    private void setViewListener() {
        tvNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoteClickListener != null) {
                    onNoteClickListener.onNoteClick();
                }
            }
        });
        // 返回
        mTitlebarBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onClick();
                }
            }
        });

        // 播放按钮
        mPlayStateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayStateClickListener != null) {
                    mOnPlayStateClickListener.onPlayStateClick();
                }
            }
        });

        // 中间的播放按钮
        mPlayOrPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayStateClickListener != null) {
                    mOnPlayStateClickListener.onPlayStateClick();
                }
            }
        });

        // 锁屏
        mScreenLockBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnScreenLockClickListener != null) {
                    mOnScreenLockClickListener.onClick();
                }
            }
        });

        // 大屏SeekBar监听
        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded. Programmatic setProgress calls from
                // updateLargeInfoBar therefore never reach the seek listener and never change the
                // position label here.
                if (fromUser) {
                    mLargePositionText.setText(TimeFormater.formatMs(progress));
                    if (mOnSeekListener != null) {
                        mOnSeekListener.onProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels any pending auto-hide so the overlay cannot disappear in the middle of a
                // drag.
                isSeekbarTouching = true;
                mHideHandler.removeMessages(WHAT_HIDE);
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // onSeekEnd is reported while isSeekbarTouching is still true, so position updates
                // triggered by the listener do not move the bar until the flag is cleared. The
                // hide timer is then restarted from zero.
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
                isSeekbarTouching = false;
                mHideHandler.removeMessages(WHAT_HIDE);
                mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
            }
        };
        mLargeSeekbar.setOnSeekBarChangeListener(seekBarListener);

        // 切换线路
        tvLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSourceLineDialog(v);
            }
        });

        // 多倍速
        tvMultiple.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMultipleDialog(v);
            }
        });

        // 声音
        volumeMin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showVolumeDialog(v);
            }
        });

        //监听网速
        ConnectSpeedUtil.getInstance()
                .init(PlayerUtils.scanForActivity(getContext()))
                .start(this);

        ivScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                screenCallBackListener.showHalfScreen();
            }
        });

        ivFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                screenCallBackListener.showFullScreen();
            }
        });
    }

    // ---------------------------------------------
    // 对外接口方法

    public void setTitleBarCanShow(boolean canShow) {
        // Changing the flag re-evaluates only the title bar's visibility, combined with the
        // current lock state.
        mTitleBarCanShow = canShow;
        updateAllTitleBar();
    }

    public void setControlBarCanShow(boolean canShow) {
        mControlBarCanShow = canShow;
        updateAllControlBar();
    }

    /**
     * 隐藏多倍速
     **/
    public void hideDoubleSpeedBtnShow() {
        tvMultiple.setVisibility(GONE);
        mOnDoubleSpeedClickListener = null;
    }

    public void setPlayState(ControlViewUi2.PlayState playState) {
        mPlayState = playState;
        updatePlayStateBtn();
    }

    /**
     * Stores the media info and title together; the duration label and seek bar maximum are taken
     * from the info.
     */
    public void setMediaInfo(MediaInfo info, String title) {
        mAliyunMediaInfo = info;
        this.title = title;
        updateLargeInfoBar();
        updateTitleView();
    }

    /**
     * 屏幕锁定
     **/
    public void setScreenLockStatus(boolean locked) {
        // Locking hides both bars and the centre button through the update methods, but the lock
        // button stays visible because updateScreenLockBtn always shows it.
        mScreenLocked = locked;
        updateScreenLockBtn();
        updateAllTitleBar();
        updateAllControlBar();
    }

    /**
     * The seek bar moves only when no drag is in progress, but the stored value is always updated.
     */
    public void setVideoPosition(int position) {
        mVideoPosition = position;
        updateLargeInfoBar();
    }

    public int getVideoPosition() {
        return mVideoPosition;
    }

    // ********************************************************************************
    // 界面更新相关
    // ********************************************************************************
    private void updateAllViews() {
        updateTitleView();
        updateScreenLockBtn();
        updatePlayStateBtn();
        updateLargeInfoBar();
        updateAllTitleBar();
        updateAllControlBar();
    }

    // 控制栏
    private void updateAllControlBar() {
        // The bottom bar becomes INVISIBLE and keeps its layout space, while the centre play
        // button becomes GONE.
        boolean show = mControlBarCanShow && !mScreenLocked;

        if (mControlBar != null) {
            mControlBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            mPlayOrPauseButton.setVisibility(show ? View.VISIBLE : View.GONE);  // 中间播放按钮
        }
    }

    private void updateAllTitleBar() {
        boolean show = mTitleBarCanShow && !mScreenLocked;

        if (mTitleBar != null) {
            mTitleBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * A null or empty title clears the label, so a title from earlier media is not left showing.
     */
    private void updateTitleView() {
        if (!TextUtils.isEmpty(title)) {
            mTitlebarText.setText(title);
        } else {
            mTitlebarText.setText("");
        }
    }

    /**
     * With media info, for example a duration of 90000, the label becomes "/" plus formatMs(90000)
     * and the seek bar max becomes 90000. Without media info, the max is 0 and the label shows
     * formatMs(0).
     */
    private void updateLargeInfoBar() {
        // 时长
        if (mAliyunMediaInfo != null) {
            String durationString = TimeFormater.formatMs(mAliyunMediaInfo.getDuration());
            mLargeDurationText.setText("/" + durationString);
            mLargeSeekbar.setMax(mAliyunMediaInfo.getDuration());
        } else {
            mLargeDurationText.setText("/" + TimeFormater.formatMs(0));
            mLargeSeekbar.setMax(0);
        }

        // 当前进度
        if (!isSeekbarTouching) {
            mLargeSeekbar.setSecondaryProgress(mVideoBufferPosition);
            mLargeSeekbar.setProgress(mVideoPosition);
            mLargePositionText.setText(TimeFormater.formatMs(mVideoPosition));
        }
    }

    private void updateScreenLockBtn() {
        mScreenLockBtn.setSelected(mScreenLocked);
        mScreenLockBtn.setVisibility(View.VISIBLE);
    }

    private void updatePlayStateBtn() {
        // The selected state is true while not playing and false while playing; both play buttons
        // are kept in the same state.
        if (mPlayState == PlayState.NotPlaying) {
            mPlayStateBtn.setSelected(true);
            mPlayOrPauseButton.setSelected(true);
        } else if (mPlayState == PlayState.Playing) {
            mPlayStateBtn.setSelected(false);
            mPlayOrPauseButton.setSelected(false);
        }
    }

    @Override
    protected void onVisibilityChanged(@Nullable View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // show calls setVisibility(VISIBLE), which reaches here and restarts the hide timer. Each
        // time the overlay reappears, it gets a full delay again.
        if (visibility == View.VISIBLE) {
            hideDelayed();
        }
    }

    /** ********************************************************************************
     * ViewAction
     */
    public void setHideType(ViewAction.HideType hideType) {
        mHideType = hideType;
    }

    /**
     * 显示网速
     */
    @Override
    public void getSpeed(String speed) {
        // Callback from ConnectSpeedUtil. The speed string is shown exactly as received.
        tvSpeed.setText(speed);
    }

    /**
     * 隐藏半屏/全屏切换按钮
     */
    public void disShowScreen() {
        ivScreen.setVisibility(GONE);
        ivFullScreen.setVisibility(GONE);
    }

    /**
     * Removing before sending restarts the countdown rather than queuing a second hide.
     */
    private void hideDelayed() {
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    @Override
    public void reset() {
        mHideType = null;
        mAliyunMediaInfo = null;
        mVideoPosition = 0;
        mPlayState = PlayState.NotPlaying;
        isSeekbarTouching = false;

        // The speed is reset to 1.0 and the label to "1x" only while a speed listener is set; the
        // speed window's own selection is reset if the window exists.
        if (mOnDoubleSpeedClickListener != null) {
            // 倍速1.0
            mOnDoubleSpeedClickListener.onDoubleSpeedReturn(1.0f);
            tvMultiple.setText("1x");
            if (multipleWindow != null) {
                multipleWindow.reset();
            }
        }
        updateAllViews();
    }

    // 显示
    @Override
    public void show() {
        // After an End hide, show keeps the overlay gone and dismisses the speed and volume
        // windows instead of showing anything.
        if (mHideType == ViewAction.HideType.End) {
            setVisibility(View.GONE);
            hideDoubleSpeedDialog();
            hideVolumeDialog();
        } else {
            updateAllViews();

            setVisibility(View.VISIBLE);
        }
    }

    // 隐藏
    @Override
    public void hide(ViewAction.HideType hideType) {
        // End is sticky: a later Normal hide, such as one from the auto-hide timer, does not
        // overwrite it.
        if (mHideType != ViewAction.HideType.End) {
            mHideType = hideType;
        }

        setVisibility(View.GONE);
        hideVolumeDialog();
        hideDoubleSpeedDialog();
    }

    /**
     * 添加进度条打点数据
     */
    public void addMarkData(List<TickSeekBar.TickData> datas) {
        // One builder is created for each call and shared by the tick callback, so every note
        // shown for these ticks goes through the same helper.
        final NoteHelper.Builder builder = new NoteHelper.Builder(getContext())
                .init("", "", mLargeSeekbar,0.0f);

        mLargeSeekbar.setTicks(datas);
        // When a tick is hit, the tick's name and description are shown at the x position reported
        // by the seek bar.
        mLargeSeekbar.setShowNoteListener(new TickSeekBar.ShowNoteListener() {
            @Override
            public void showNote(TickSeekBar.TickData item, float x) {
                builder.showLocation(mLargeSeekbar, x, item.getName(), item.getDescription());
            }
        });
    }

    public void setMultipleSpeedData(List<String> speedData) {
        this.speedList = speedData;
    }

    /**
     * @param onlineSourceSize 在线的播放线路
     * @param localSourceLine  本地的播放线路
     */
    public void setSourceLineData(int onlineSourceSize, int localSourceLine) {
        // When onlineSourceSize is 0 and localSourceLine is 2, the label reads "线路2", becomes
        // clickable, and 2 is saved as the local play source. When onlineSourceSize is 3, the
        // label reads "线路3" and is not clickable.
        this.playSourceOnline = onlineSourceSize;
        this.mLocalSourceLine = localSourceLine;
        // 在线线路为0时显示本地线路，可切换
        if (playSourceOnline == 0) {
            tvLine.setClickable(true);
            tvLine.setText(String.format("线路%d", localSourceLine));
            PublicPreference.setLocalPlaySource(localSourceLine);
        } else {
            tvLine.setClickable(false);
            tvLine.setText(String.format("线路%s", onlineSourceSize));
        }
    }

    // 切换线路
    private void showSourceLineDialog(View parent) {
        // The window is built once, using the label text at the moment of the first click. Later
        // changes made by setSourceLineData are not passed to the existing window.
        if (sourceLineWindow == null) {
            sourceLineWindow = new SourceLineWindow(getContext(), tvLine.getText().toString(), new SourceLineWindow.ControlCallBack() {
                @Override
                public void setSourceLine(int position, String text) {
                    // The chosen position goes to the source-line listener; the label text itself
                    // is not changed here.
                    ControlViewUi2.this.onSourceLineClickListener.onSourceLineReturn(position);
                }
            });
        }
        sourceLineWindow.showUp(parent);
    }

    // 多倍速窗口
    private void showMultipleDialog(final View parent) {
        // speedList is read only when the window is first created, so setMultipleSpeedData must be
        // called before the first click for the list to be used.
        if (multipleWindow == null) {
            multipleWindow = new MultipleWindow(getContext(),speedList, new MultipleWindow.ControlCallBack() {
                @Override
                public void setSpeed(float speed, String name) {
                    // The chosen speed goes to the listener, and the button label takes the
                    // entry's name, which is the same label reset later sets back to "1x".
                    mOnDoubleSpeedClickListener.onDoubleSpeedReturn(speed);
                    ControlViewUi2.this.tvMultiple.setText(name);
                }
            });
        }
        multipleWindow.showUp(parent);
    }

    // 音量窗口
    private void showVolumeDialog(final View parent) {
        // A new window is created on every click, and the field keeps only the latest one, so
        // hideVolumeDialog can dismiss only that one.
        volumeWindow = new VolumeWindow(getContext());
        volumeWindow.showUp(parent);
    }

    /**
     * Dismisses only a window that exists and is showing; calling it when no window was ever
     * opened does nothing.
     */
    private void hideDoubleSpeedDialog() {
        if (multipleWindow != null) {
            if (multipleWindow.isShowing()) {
                multipleWindow.dismiss();
            }
        }
    }

    private void hideVolumeDialog() {
        if (volumeWindow != null) {
            if (volumeWindow.isShowing()) {
                volumeWindow.dismiss();
            }
        }
    }

    /**
     * Stores the buffered position and shows it as the seek bar's secondary progress, unless a
     * drag is in progress.
     */
    public void setVideoBufferPosition(int position) {
        mVideoBufferPosition = position;
        updateLargeInfoBar();
    }

    public void setOnDoubleSpeedClickListener(OnDoubleSpeedClickListener listener) {
        mOnDoubleSpeedClickListener = listener;
    }

    public void setOnSourceLineClickListener(OnSourceLineClickListener onSourceLineClickListener) {
        this.onSourceLineClickListener = onSourceLineClickListener;
    }

    public void setOnScreenLockClickListener(OnScreenLockClickListener listener) {
        mOnScreenLockClickListener = listener;
    }

    public void setOnNoteClickListener(OnNoteClickListener onNoteClickListener) {
        this.onNoteClickListener = onNoteClickListener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        mOnSeekListener = listener;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener l) {
        mOnPlayStateClickListener = l;
    }

    //===========================================================================
    //Listener
    //===========================================================================
    public interface OnScreenLockClickListener {
        void onClick();
    }

    public interface OnDoubleSpeedClickListener {
        /**
         * 返回设定的倍速参数
         */
        void onDoubleSpeedReturn(float speed);
    }

    public interface OnSourceLineClickListener {
        /**
         * 获取切换的线路
         */
        void onSourceLineReturn(int name);
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnSeekListener {
        void onProgressChanged(int progress);

        void onSeekStart(int curProgress);

        void onSeekEnd(int seekBarpos);
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public interface OnNoteClickListener {
        void onNoteClick();
    }

    //===========================================================================
    //Handle
    //===========================================================================
    private static class HideHandler extends Handler {
        private WeakReference<ControlViewUi2> controlViewWeakReference;

        public HideHandler(ControlViewUi2 controlView) {
            controlViewWeakReference = new WeakReference<>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            ControlViewUi2 controlView = controlViewWeakReference.get();
            if (controlView != null) {
                // During a drag, the message is dropped without being rescheduled;
                // onStopTrackingTouch schedules a new hide when the drag ends.
                if (!controlView.isSeekbarTouching) {
                    controlView.hide(HideType.Normal);
                }
            }
            super.handleMessage(msg);
        }
    }
}
