/*
 * Holds the thirteen buttons of fragment_home, found once under a given root. bind is the only way
 * to build one: it looks the buttons up in a fixed order and stops at the first absent one,
 * throwing an exception that names it. There is no inflate here, so the caller inflates the layout
 * and passes its root.
 */
package com.dravitro.realmadrid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravitro.realmadrid.R;

/**
 * The buttons of fragment_home: the content sections, the sub-apps and the social links.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept only for getRoot and typed as plain View, so the layout's root may be of any type.
   */
  @NonNull
  private final View rootView;

  /**
   * Every button is typed as plain View: callers can set click listeners and visibility but must
   * cast for anything button-specific.
   */
  @NonNull
  public final View btnGifs;

  @NonNull
  public final View btnStickers;

  @NonNull
  public final View btnRingtone;

  @NonNull
  public final View btnVideo;

  @NonNull
  public final View btnWallpaper;

  @NonNull
  public final View btnKeyboard;

  @NonNull
  public final View btnOtherRingtones;

  @NonNull
  public final View btnOtherWallpapers;

  @NonNull
  public final View btnFacebook;

  @NonNull
  public final View btnInstagram;

  @NonNull
  public final View btnTwitter;

  @NonNull
  public final View btnWeb;

  @NonNull
  public final View btnYoutube;

  /**
   * Private, so every instance comes from bind with all thirteen views present.
   */
  private FragmentHomeBinding(@NonNull View rootView, @NonNull View btnGifs, @NonNull View btnStickers, @NonNull View btnRingtone, @NonNull View btnVideo, @NonNull View btnWallpaper, @NonNull View btnKeyboard, @NonNull View btnOtherRingtones, @NonNull View btnOtherWallpapers, @NonNull View btnFacebook, @NonNull View btnInstagram, @NonNull View btnTwitter, @NonNull View btnWeb, @NonNull View btnYoutube) {
    this.rootView = rootView;
    this.btnGifs = btnGifs;
    this.btnStickers = btnStickers;
    this.btnRingtone = btnRingtone;
    this.btnVideo = btnVideo;
    this.btnWallpaper = btnWallpaper;
    this.btnKeyboard = btnKeyboard;
    this.btnOtherRingtones = btnOtherRingtones;
    this.btnOtherWallpapers = btnOtherWallpapers;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnTwitter = btnTwitter;
    this.btnWeb = btnWeb;
    this.btnYoutube = btnYoutube;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed one it still holds the missing ID for the
    // message.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path below; the
    // only normal exit from it is the return.
    missingId: {
      // For example, if btn_stickers is absent, id holds R.id.btn_stickers, the other eleven
      // lookups are skipped and the message names that resource.
      id = R.id.btn_gifs;
      View btnGifs = rootView.findViewById(id);
      if (btnGifs == null) {
        break missingId;
      }
      id = R.id.btn_stickers;
      View btnStickers = rootView.findViewById(id);
      if (btnStickers == null) {
        break missingId;
      }
      id = R.id.btn_ringtone;
      View btnRingtone = rootView.findViewById(id);
      if (btnRingtone == null) {
        break missingId;
      }
      id = R.id.btn_video;
      View btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }
      id = R.id.btn_wallpaper;
      View btnWallpaper = rootView.findViewById(id);
      if (btnWallpaper == null) {
        break missingId;
      }
      id = R.id.btn_keyboard;
      View btnKeyboard = rootView.findViewById(id);
      if (btnKeyboard == null) {
        break missingId;
      }
      id = R.id.btn_other_ringtones;
      View btnOtherRingtones = rootView.findViewById(id);
      if (btnOtherRingtones == null) {
        break missingId;
      }
      id = R.id.btn_other_wallpapers;
      View btnOtherWallpapers = rootView.findViewById(id);
      if (btnOtherWallpapers == null) {
        break missingId;
      }
      id = R.id.btn_facebook;
      View btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }
      id = R.id.btn_instagram;
      View btnInstagram = rootView.findViewById(id);
      if (btnInstagram == null) {
        break missingId;
      }
      id = R.id.btn_twitter;
      View btnTwitter = rootView.findViewById(id);
      if (btnTwitter == null) {
        break missingId;
      }
      id = R.id.btn_web;
      View btnWeb = rootView.findViewById(id);
      if (btnWeb == null) {
        break missingId;
      }
      id = R.id.btn_youtube;
      View btnYoutube = rootView.findViewById(id);
      if (btnYoutube == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups succeeded.
      return new FragmentHomeBinding(rootView, btnGifs, btnStickers, btnRingtone, btnVideo, btnWallpaper, btnKeyboard, btnOtherRingtones, btnOtherWallpapers, btnFacebook, btnInstagram, btnTwitter, btnWeb, btnYoutube);
    }
    // getResourceName gives the package:type/name form of the ID for the message, and throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; a layout missing any button fails here at bind time
    // rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
