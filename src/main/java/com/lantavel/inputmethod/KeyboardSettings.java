package com.lantavel.inputmethod;

import android.content.Context;

import com.lantavel.KeyIconDefaults;
import com.lantavel.KeyboardLayouts;
import com.lantavel.R_string;
import com.lantavel.data.LanguageModel;

import i.j0.l_2;
import i.o0.d.f0;
import kotlin.jvm.internal.Intrinsics;
import i.o0.d.v;
import i.t0.h_2;
import i.t0.j_2;

import java.util.List;

/**
 * Holds the keyboard's user preferences as one delegate per property. Each delegate is created
 * with a key string equal to the property name recorded in $$delegatedProperties, plus a default
 * value.
 */
public final class KeyboardSettings extends f.a.a.c_2 {

	private final i.q0.b_2 vibrationEnabled$delegate;

	private final i.q0.b_2 soundEnabled$delegate;

	private final i.q0.b_2 bgAnimationEnabled$delegate;

	private final i.q0.b_2 defaultMessages$delegate;

	private final i.q0.b_2 languageInUsage$delegate;

	private final i.q0.b_2 selectedLanguages$delegate;

	private final i.q0.b_2 allLanguages$delegate;

	/**
	 * Each getter and setter below picks its entry by a fixed index, from 0 for baseUrl through 10
	 * for allLanguages. Inserting or reordering entries shifts every index after that point, so
	 * the accessors would then address the wrong property.
	 */
	static final h_2<Object>[] $$delegatedProperties = { f0.d(new v(KeyboardSettings.class, "baseUrl", "getBaseUrl()Ljava/lang/String;", 0)), f0.d(new v(KeyboardSettings.class, "keyIconBgResource", "getKeyIconBgResource()I", 0)), f0.d(new v(KeyboardSettings.class, "keyboardTextColor", "getKeyboardTextColor()I", 0)), f0.d(new v(KeyboardSettings.class, "keyboardTransparency", "getKeyboardTransparency()I", 0)), f0.d(new v(KeyboardSettings.class, "isVibrationEnabled", "isVibrationEnabled()Z", 0)), f0.d(new v(KeyboardSettings.class, "isSoundEnabled", "isSoundEnabled()Z", 0)), f0.d(new v(KeyboardSettings.class, "isBgAnimationEnabled", "isBgAnimationEnabled()Z", 0)), f0.d(new v(KeyboardSettings.class, "defaultMessages", "getDefaultMessages()Ljava/util/List;", 0)), f0.d(new v(KeyboardSettings.class, "languageInUsage", "getLanguageInUsage()Lcom/lantavel/data/LanguageModel;", 0)), f0.d(new v(KeyboardSettings.class, "selectedLanguages", "getSelectedLanguages()Ljava/util/List;", 0)), f0.d(new v(KeyboardSettings.class, "allLanguages", "getAllLanguages()Ljava/util/List;", 0)) };

	private final i.q0.b_2 baseUrl$delegate = f.a.a.a.c(this, "baseUrl", "");

	public final String getBaseUrl()
	{
		return (String) baseUrl$delegate.b(this, $$delegatedProperties[0]);
	}

	public final void setBaseUrl(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		baseUrl$delegate.a(this, $$delegatedProperties[0], value);
	}

	private final i.q0.b_2 keyIconBgResource$delegate = f.a.a.a.b(this, "keyIconBgResource", KeyIconDefaults.keyIconBg);

	public final int getKeyIconBgResource()
	{
		return ((Number) keyIconBgResource$delegate.b(this, $$delegatedProperties[1])).intValue();
	}

	public final void setKeyIconBgResource(int value)
	{
		keyIconBgResource$delegate.a(this, $$delegatedProperties[1], value);
	}

	/**
	 * As an Android ARGB colour int, -1 is 0xFFFFFFFF, which is opaque white.
	 */
	private final i.q0.b_2 keyboardTextColor$delegate = f.a.a.a.b(this, "keyboardTextColor", -1);

	public final int getKeyboardTextColor()
	{
		return ((Number) keyboardTextColor$delegate.b(this, $$delegatedProperties[2])).intValue();
	}

	public final void setKeyboardTextColor(int value)
	{
		keyboardTextColor$delegate.a(this, $$delegatedProperties[2], value);
	}

	private final i.q0.b_2 keyboardTransparency$delegate = f.a.a.a.b(this, "keyboardTransparency", 2);

	public final int getKeyboardTransparency()
	{
		return ((Number) keyboardTransparency$delegate.b(this, $$delegatedProperties[3])).intValue();
	}

	public final void setKeyboardTransparency(int value)
	{
		keyboardTransparency$delegate.a(this, $$delegatedProperties[3], value);
	}

	public final boolean isVibrationEnabled()
	{
		return ((Boolean) vibrationEnabled$delegate.b(this, $$delegatedProperties[4])).booleanValue();
	}

	public final void setVibrationEnabled(boolean value)
	{
		vibrationEnabled$delegate.a(this, $$delegatedProperties[4], value);
	}

	public final boolean isSoundEnabled()
	{
		return ((Boolean) soundEnabled$delegate.b(this, $$delegatedProperties[5])).booleanValue();
	}

	public final void setSoundEnabled(boolean value)
	{
		soundEnabled$delegate.a(this, $$delegatedProperties[5], value);
	}

	public final boolean isBgAnimationEnabled()
	{
		return ((Boolean) bgAnimationEnabled$delegate.b(this, $$delegatedProperties[6])).booleanValue();
	}

	public final void setBgAnimationEnabled(boolean value)
	{
		bgAnimationEnabled$delegate.a(this, $$delegatedProperties[6], value);
	}

	public final List<String> getDefaultMessages()
	{
		return (List) defaultMessages$delegate.b(this, $$delegatedProperties[7]);
	}

	public final void setDefaultMessages(List<String> value) {
		// Only the setters for baseUrl, defaultMessages, languageInUsage and selectedLanguages
		// make this call on their argument; the int and boolean setters have nothing to pass it.
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		defaultMessages$delegate.a(this, $$delegatedProperties[7], value);
	}

	public final LanguageModel getLanguageInUsage()
	{
		return (LanguageModel) languageInUsage$delegate.b(this, $$delegatedProperties[8]);
	}

	public final void setLanguageInUsage(LanguageModel value)
	{
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		languageInUsage$delegate.a(this, $$delegatedProperties[8], value);
	}

	public final List<LanguageModel> getSelectedLanguages()
	{
		return (List) selectedLanguages$delegate.b(this, $$delegatedProperties[9]);
	}

	public final void setSelectedLanguages(List<LanguageModel> value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		selectedLanguages$delegate.a(this, $$delegatedProperties[9], value);
	}

	/**
	 * This list is read-only through this class because no setter is declared for it.
	 */
	public final List<LanguageModel> getAllLanguages()
	{
		return (List) allLanguages$delegate.b(this, $$delegatedProperties[10]);
	}

	public KeyboardSettings(Context context)
	{
		// The vibration, sound and background-animation delegates are assigned here rather than at
		// their declarations. Field initializers such as baseUrl$delegate run right after this
		// super call, before the statements below.
		super(context, null, 2, null);
		Intrinsics.checkNotNullParameter(context, "context");
		// All three toggles default to true.
		vibrationEnabled$delegate = f.a.a.a.a(this, "isVibrationEnabled", true);
		soundEnabled$delegate = f.a.a.a.a(this, "isSoundEnabled", true);
		bgAnimationEnabled$delegate = f.a.a.a.a(this, "isBgAnimationEnabled", true);

		// These strings are resolved through the context when the object is built. They follow the
		// context's locale at that moment, not any later locale change.
		List defaultMessages = l_2.j(context.getString(R_string.defaultMessageFirst), context.getString(R_string.defaultMessageSecond), context.getString(R_string.defaultMessageThird));
		// Java erases a List's element type at runtime, so the element class is passed alongside
		// the default list. The two language lists below do the same with LanguageModel.
		i.q0.a defaultMessagesProvider = f.a.a.e.a.a(this, "defaultMessages", defaultMessages, f0.i(List.class, j_2.b.a(f0.h(String.class))));
		defaultMessages$delegate = (i.q0.b_2) defaultMessagesProvider.a(this, $$delegatedProperties[7]);

		// The English name is looked up separately for each of the three defaults. As a result,
		// languageInUsage, selectedLanguages and allLanguages each get their own LanguageModel
		// instance.
		String englishName = context.getString(R_string.EnglishNameRes);
		Intrinsics.checkNotNullExpressionValue(englishName, "context.getString(R.string.English)");
		this.languageInUsage$delegate = (i.q0.b_2) f.a.a.e.a.a(this, "languageInUsage", new LanguageModel(englishName, KeyboardLayouts.defaultLayout, true), f0.h(LanguageModel.class)).a(this, $$delegatedProperties[8]);

		String selectedEnglishName = context.getString(R_string.EnglishNameRes);
		Intrinsics.checkNotNullExpressionValue(selectedEnglishName, "context.getString(R.string.English)");
		// The default selection holds English alone, with the same name, layout and flag as the
		// default languageInUsage.
		this.selectedLanguages$delegate = (i.q0.b_2) f.a.a.e.a.a(this, "selectedLanguages", l_2.l(new LanguageModel(selectedEnglishName, KeyboardLayouts.defaultLayout, true)), f0.i(List.class, j_2.b.a(f0.h(LanguageModel.class)))).a(this, $$delegatedProperties[9]);

		String allEnglishName = context.getString(R_string.EnglishNameRes);
		Intrinsics.checkNotNullExpressionValue(allEnglishName, "context.getString(R.string.English)");

		// Only the first entry passes true as the third argument; every other language passes
		// false. "LANG 2" and "LANG 3" are literal names rather than resources, so they stay the
		// same in every locale. Many languages share KeyboardLayouts.defaultLayout instead of
		// having a layout of their own.
		this.allLanguages$delegate = (i.q0.b_2) f.a.a.e.a.a(this, "allLanguages", l_2.l(new LanguageModel(allEnglishName, KeyboardLayouts.defaultLayout, true), new LanguageModel(context.getString(R_string.EnglishA), KeyboardLayouts.englishA, false), new LanguageModel(context.getString(R_string.EnglishQ), KeyboardLayouts.englishQ, false),

		new LanguageModel("LANG 2", KeyboardLayouts.lang2, false), new LanguageModel("LANG 3", KeyboardLayouts.lang3, false), new LanguageModel(context.getString(R_string.Arabic), KeyboardLayouts.arabic, false), new LanguageModel(context.getString(R_string.Bulgarian), KeyboardLayouts.bulgarian, false),

		new LanguageModel(context.getString(R_string.Catalan), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Croatian), KeyboardLayouts.defaultLayout, false),

		new LanguageModel(context.getString(R_string.Czech), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Danish), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Dutch), KeyboardLayouts.defaultLayout, false),

		new LanguageModel(context.getString(R_string.French), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Finnish), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Gujarati), KeyboardLayouts.gujarati, false),

		new LanguageModel(context.getString(R_string.Georgian), KeyboardLayouts.georgian, false), new LanguageModel(context.getString(R_string.German), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Greek), KeyboardLayouts.greek, false),

		new LanguageModel(context.getString(R_string.Hindi), KeyboardLayouts.hindi, false), new LanguageModel(context.getString(R_string.Hebrew), KeyboardLayouts.hebrew, false), new LanguageModel(context.getString(R_string.Hungarian), KeyboardLayouts.defaultLayout, false),

		new LanguageModel(context.getString(R_string.Indonesian), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Italian), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Japanese), KeyboardLayouts.japanese, false),

		new LanguageModel(context.getString(R_string.Korean), KeyboardLayouts.korean, false), new LanguageModel(context.getString(R_string.Lithuanian), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Malay), KeyboardLayouts.defaultLayout, false),

		new LanguageModel(context.getString(R_string.Norwegian), KeyboardLayouts.norwegian, false), new LanguageModel(context.getString(R_string.Persian), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Portuguese), KeyboardLayouts.defaultLayout, false),

		new LanguageModel(context.getString(R_string.Romanian), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(R_string.Russian), KeyboardLayouts.russian, false), new LanguageModel(context.getString(R_string.Serbian), KeyboardLayouts.serbian, false),

		new LanguageModel(context.getString(R_string.Spanish), KeyboardLayouts.defaultLayout, false),
		new LanguageModel(context.getString(R_string.Slovak), KeyboardLayouts.defaultLayout, false),
		new LanguageModel(context.getString(R_string.Swedish), KeyboardLayouts.swedish, false),
		new LanguageModel(context.getString(R_string.Tagalog), KeyboardLayouts.defaultLayout, false),
		new LanguageModel(context.getString(R_string.Thai), KeyboardLayouts.thai, false),
		new LanguageModel(context.getString(R_string.Turkish), KeyboardLayouts.turkish, false),
		new LanguageModel(context.getString(R_string.Urdu), KeyboardLayouts.urdu, false),
		new LanguageModel(context.getString(R_string.Ukrainian), KeyboardLayouts.ukrainian, false),
		new LanguageModel(context.getString(R_string.Vietnam), KeyboardLayouts.defaultLayout, false),
		new LanguageModel(context.getString(R_string.Kannada), KeyboardLayouts.defaultLayout, false)), f0.i(List.class, j_2.b.a(f0.h(LanguageModel.class)))).a(this, $$delegatedProperties[10]);
	}
}
