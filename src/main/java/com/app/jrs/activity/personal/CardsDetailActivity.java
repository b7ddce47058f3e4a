/*
 * Shows one card passed in through the intent as a read-only page: image, title, text, address and
 * a voice clip with a play/stop button. getExtras reads the MyCard, onCreate applies typefaces and
 * fills the views in initPage, which also prepares an OurVoicePlayer for the card's audio.
 * onViewClick toggles playback, opens the image full-size or closes the page. VoicePlayListener
 * updates the label and button icon as the player reports progress. The player is shared state,
 * kept between taps and released only in onDestroy.
 */
package com.app.jrs.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.MyCard;
import com.app.jrs.views.ShowLargeImageView;
import com.buihha.audiorecorder.OurVoicePlayer;
import com.renleren.ourandroidutils.file.OurFileDownLoader;

public class CardsDetailActivity extends BaseActivity {
    @Bind(R.id.content)
    EditText content;

    @Bind(R.id.title_text)
    TextView title_text;

    @Bind(R.id.tv_address)
    TextView tv_address;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_content)
    TextView tv_content;

    @Bind(R.id.fl_delete)
    FrameLayout fl_delete;

    @Bind(R.id.imageview)
    ImageView imageview;

    @Bind(R.id.title_left)
    ImageButton title_left;

    @Bind(R.id.address)
    TextView address;

    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.title)
    EditText title;

    @Bind(R.id.ll_sync)
    LinearLayout ll_sync;

    @Bind(R.id.record)
    ImageButton record;

    @Bind(R.id.textview)
    TextView textview;

    @Bind(R.id.father)
    LinearLayout rootView;

    private ShowLargeImageView mView;

    @OnClick({R.id.imageview,R.id.record,R.id.title_left})
    public void onViewClick(View v){
        // Tapping record while audio plays stops it without releasing, so voicePlayer stays set
        // and the next tap starts the same player again through startPlay.
        switch (v.getId()){
            case R.id.record:
                if(voicePlayer!=null&&voicePlayer.isPlaying()){
                    stopPlay(false);
                }else{
                    startPlay();
                }
                break;
            case R.id.imageview:
                mView = new ShowLargeImageView(CardsDetailActivity.this, rootView);
                mView.show();
                mView.setImageURL(JrsUtil.getFileRoot() + card.getMobile_image());
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }
    private OurVoicePlayer voicePlayer;

    /**
     * Creates a player only when voicePlayer is null, which, since initPage already builds one,
     * happens only after stopPlay(true) has released it; the isPlaying check keeps start from
     * being issued on a player already running.
     */
    private void startPlay(){
        if(voicePlayer==null){
            voicePlayer = new OurVoicePlayer(this, JrsUtil.getFileRoot()+card.getAudiourl());
            voicePlayer.setOurVoicePlayListener(new VoicePlayListener());
        }
        if(voicePlayer!=null&&!voicePlayer.isPlaying()){
            voicePlayer.start();
        }
    }
    /**
     * release=false keeps the player for reuse by the record button; release=true also frees it
     * and nulls the field.
     */
    private void stopPlay(boolean release){
        if(voicePlayer!=null){
            voicePlayer.stop();
            if(release){
                voicePlayer.release();
                voicePlayer = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        stopPlay(true);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_talkpost);
        // settypeface and initPage read the bound views and card, so both must already be set when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        settypeface();
        initPage();
    }

    private void initPage() {
        getImageLoader().displayImage(JrsUtil.getFileRoot() + card.getMobile_image(), imageview, ImageLoderUtil.getOptions(R.drawable.default_img));
        title.setText(card.getTitle());
        content.setText(card.getContent());
        // Both EditTexts are made non-focusable so the card is shown read-only and tapping them
        // opens no keyboard.
        title.setFocusable(false);
        title.setFocusableInTouchMode(false);
        content.setFocusable(false);
        content.setFocusableInTouchMode(false);
        record.setImageResource(R.drawable.talk_record_play);
        fl_delete.setVisibility(View.GONE);
        // The duration is followed by two apostrophes, e.g. a duration of 15 gives 15''; the
        // listener callbacks overwrite this text once playback starts.
        textview.setText(card.getDuration()+"\'\'");
        address.setText(card.getAddress());
        // Building the player here means the first tap on record finds voicePlayer non-null and
        // not playing, so startPlay skips creation and goes straight to start.
        voicePlayer = new OurVoicePlayer(this, JrsUtil.getFileRoot()+card.getAudiourl());
        voicePlayer.setOurVoicePlayListener(new VoicePlayListener());
    }

    private MyCard card;
    @Override
    public void getExtras() {
        // initPage and the image click both dereference card, so the intent must carry a MyCard
        // under the key "card".
        card = (MyCard) getIntent().getSerializableExtra("card");
    }

    @Override
    public void setListeners() {
        title_text.setText("贺卡详情");
        title_right.setVisibility(View.GONE);
    }

    /**
     *字体设置
     */
    private void settypeface() {
        title_text.setTypeface(JrsUtil.getTypeFace());
        title_right.setTypeface(JrsUtil.getTypeFace());
        tv_address.setTypeface(JrsUtil.getTypeFace());
        tv_title.setTypeface(JrsUtil.getTypeFace());
        tv_content.setTypeface(JrsUtil.getTypeFace());
        title.setTypeface(JrsUtil.getTypeFace());
        content.setTypeface(JrsUtil.getTypeFace());
        address.setTypeface(JrsUtil.getTypeFace());
    }

    private class VoicePlayListener implements OurVoicePlayer.OurVoicePlayListener{

        @Override
        public void onError(OurVoicePlayer ourVoicePlayer) {

        }

        @Override
        public void onStart(OurVoicePlayer ourVoicePlayer) {
            textview.setText("正在播放");
            record.setImageResource(R.drawable.talk_record_pause);
            // fl_delete goes from GONE, set in initPage, to INVISIBLE, so it now takes layout
            // space while staying hidden.
            fl_delete.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPause(OurVoicePlayer ourVoicePlayer) {

        }

        @Override
        public void onPlaying(OurVoicePlayer ourVoicePlayer) {
            int  msec = ourVoicePlayer.getCurrentPosition();//获得当前播放时间
            // Whole seconds are truncated and then shown one higher, e.g. 2500 ms gives sec 2 and
            // the label ends in 3''.
            int sec = msec/1000;
            System.out.println("playing---"+sec);
            textview.setText("正在播放"+(sec+1)+"\'\'");

        }

        @Override
        public void onStop(OurVoicePlayer ourVoicePlayer) {
            // onStop and onComplete restore the same idle label and play icon, so the button looks
            // alike whether playback was stopped by a tap or ran to the end.
            textview.setText("点击播放");
            record.setImageResource(R.drawable.talk_record_play);
        }

        @Override
        public void onComplete(OurVoicePlayer ourVoicePlayer) {
            textview.setText("点击播放");
            record.setImageResource(R.drawable.talk_record_play);
        }

        @Override
        public void loadSuccess(OurVoicePlayer ourVoicePlayer, OurFileDownLoader ourFileDownLoader) {

        }

        @Override
        public void loadFailed(OurVoicePlayer ourVoicePlayer, OurFileDownLoader ourFileDownLoader) {

        }

        @Override
        public void loading(OurVoicePlayer ourVoicePlayer, OurFileDownLoader ourFileDownLoader) {

        }

        @Override
        public void loadStart(OurVoicePlayer ourVoicePlayer, OurFileDownLoader ourFileDownLoader) {

        }
    }
}
