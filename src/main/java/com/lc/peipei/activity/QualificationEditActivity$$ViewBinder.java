/*
 * Binds the views of QualificationEditActivity's layout to its fields and sends their clicks to
 * the activity. bind looks up each view by resource id in the source, casts it to the field's type
 * and stores it on the target. Seven of the views (cover image, cover demo, video image, voice
 * image, level row, explain row and commit) also get a debounced click listener that forwards to
 * target.onViewClicked, which switches on the view id. unbind sets every field that bind filled
 * back to null.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class QualificationEditActivity$$ViewBinder<T extends QualificationEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, and the quoted description is the text used in
   * that error, so every id listed here must exist in the layout the activity inflates before
   * binding.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.skill_cover_img, "field 'skillCoverImg' and method 'onViewClicked'");
    target.skillCoverImg = finder.castView(view, R.id.skill_cover_img, "field 'skillCoverImg'");
    // ButterKnife's debouncing listener drops a click that comes before an earlier click has been
    // handled, so a quick double tap on a view such as commit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener passes the clicked view, because the one onViewClicked method tells the
        // seven views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skill_cover_demo, "field 'skillCoverDemo' and method 'onViewClicked'");
    target.skillCoverDemo = finder.castView(view, R.id.skill_cover_demo, "field 'skillCoverDemo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skill_cover_text, "field 'skillCoverText'");
    target.skillCoverText = finder.castView(view, R.id.skill_cover_text, "field 'skillCoverText'");
    view = finder.findRequiredView(source, R.id.skill_video_title, "field 'skillVideoTitle'");
    target.skillVideoTitle = finder.castView(view, R.id.skill_video_title, "field 'skillVideoTitle'");
    view = finder.findRequiredView(source, R.id.skill_video_img, "field 'skillVideoImg' and method 'onViewClicked'");
    target.skillVideoImg = finder.castView(view, R.id.skill_video_img, "field 'skillVideoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skill_video_text, "field 'skillVideoText'");
    target.skillVideoText = finder.castView(view, R.id.skill_video_text, "field 'skillVideoText'");
    view = finder.findRequiredView(source, R.id.skill_voice_title, "field 'skillVoiceTitle'");
    target.skillVoiceTitle = finder.castView(view, R.id.skill_voice_title, "field 'skillVoiceTitle'");
    view = finder.findRequiredView(source, R.id.skill_voice_img, "field 'skillVoiceImg' and method 'onViewClicked'");
    target.skillVoiceImg = finder.castView(view, R.id.skill_voice_img, "field 'skillVoiceImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skill_voice_text, "field 'skillVoiceText'");
    target.skillVoiceText = finder.castView(view, R.id.skill_voice_text, "field 'skillVoiceText'");
    // The level_text id backs the field named gradeText; the names differ, but the id is what the
    // lookup uses.
    view = finder.findRequiredView(source, R.id.level_text, "field 'gradeText'");
    target.gradeText = finder.castView(view, R.id.level_text, "field 'gradeText'");
    view = finder.findRequiredView(source, R.id.level_layout, "field 'levelLayout' and method 'onViewClicked'");
    target.levelLayout = finder.castView(view, R.id.level_layout, "field 'levelLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.explain_text, "field 'explainText'");
    target.explainText = finder.castView(view, R.id.explain_text, "field 'explainText'");
    view = finder.findRequiredView(source, R.id.explain_layout, "field 'explainLayout' and method 'onViewClicked'");
    target.explainLayout = finder.castView(view, R.id.explain_layout, "field 'explainLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_container, "field 'videoContainer'");
    target.videoContainer = finder.castView(view, R.id.video_container, "field 'videoContainer'");
    view = finder.findRequiredView(source, R.id.audio_container, "field 'audioContainer'");
    target.audioContainer = finder.castView(view, R.id.audio_container, "field 'audioContainer'");
    view = finder.findRequiredView(source, R.id.explain_container, "field 'explainContainer'");
    target.explainContainer = finder.castView(view, R.id.explain_container, "field 'explainContainer'");
    view = finder.findRequiredView(source, R.id.explain_title, "field 'explainTitle'");
    target.explainTitle = finder.castView(view, R.id.explain_title, "field 'explainTitle'");
  }

  /**
   * Clears all nineteen references bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.skillCoverImg = null;
    target.skillCoverDemo = null;
    target.skillCoverText = null;
    target.skillVideoTitle = null;
    target.skillVideoImg = null;
    target.skillVideoText = null;
    target.skillVoiceTitle = null;
    target.skillVoiceImg = null;
    target.skillVoiceText = null;
    target.gradeText = null;
    target.levelLayout = null;
    target.explainText = null;
    target.explainLayout = null;
    target.commit = null;
    target.videoContainer = null;
    target.audioContainer = null;
    target.explainContainer = null;
    target.explainTitle = null;
  }
}
