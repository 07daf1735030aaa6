/*
 * Keeps the keyboard's preferences in Android shared preferences through the Krate library and
 * exposes each one as a typed getter and setter pair. Strings, ints and booleans use Krate's
 * primitive delegates. Lists and LanguageModel objects go through its kotlinx serialization
 * delegates, which need a KType to find a serializer. Every accessor passes its delegate the
 * KProperty at a fixed index of one shared static array, so that array's order and the index in
 * each accessor must stay in step. Defaults, some built from localized strings, are made once per
 * instance and are returned only while nothing is stored under a key.
 */
package com.lantavel.inputmethod;

import android.content.Context;

import com.lantavel.KeyIconDefaults;
import com.lantavel.KeyboardLayouts;
import com.lantavel.KeyboardStrings;
import com.lantavel.data.LanguageModel;

import hu.autsoft.krate.KrateKt;
import hu.autsoft.krate.SimpleKrate;
import hu.autsoft.krate.kotlinx.KotlinxPrefKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.reflect.KTypeProjection;

import java.util.List;

/**
 * Being a SimpleKrate makes this object the owner of the preference store, which is why every
 * delegate below is created with this as its first argument.
 */
public final class KeyboardSettings extends SimpleKrate {

	/**
	 * Assigned in the constructor rather than inline, like the other delegates without an
	 * initializer; each final field must be assigned exactly once there or the class will not
	 * compile.
	 */
	private final ReadWriteProperty vibrationEnabled$delegate;

	private final ReadWriteProperty soundEnabled$delegate;

	private final ReadWriteProperty bgAnimationEnabled$delegate;

	/**
	 * Backed by a kotlinx serialization delegate, so the stored form is a serialized list rather
	 * than a primitive preference.
	 */
	private final ReadWriteProperty defaultMessages$delegate;

	private final ReadWriteProperty languageInUsage$delegate;

	private final ReadWriteProperty selectedLanguages$delegate;

	private final ReadWriteProperty allLanguages$delegate;

	/**
	 * The slot order must match what each accessor uses: 0 baseUrl through 3 keyboardTransparency,
	 * 4 to 6 the three booleans, 7 defaultMessages, 8 languageInUsage, 9 selectedLanguages, 10
	 * allLanguages. Inserting a property anywhere but the end shifts every later index.
	 */
	static final KProperty<?>[] $$delegatedProperties = { Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "baseUrl", "getBaseUrl()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "keyIconBgResource", "getKeyIconBgResource()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "keyboardTextColor", "getKeyboardTextColor()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "keyboardTransparency", "getKeyboardTransparency()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "isVibrationEnabled", "isVibrationEnabled()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "isSoundEnabled", "isSoundEnabled()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "isBgAnimationEnabled", "isBgAnimationEnabled()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "defaultMessages", "getDefaultMessages()Ljava/util/List;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "languageInUsage", "getLanguageInUsage()Lcom/lantavel/data/LanguageModel;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "selectedLanguages", "getSelectedLanguages()Ljava/util/List;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(KeyboardSettings.class, "allLanguages", "getAllLanguages()Ljava/util/List;", 0)) };

	/**
	 * Field initializers like this run after the superclass constructor and before the constructor
	 * body, so the Krate store already exists when the delegate is built. With the default "", an
	 * unset value reads back as an empty string, not null.
	 */
	private final ReadWriteProperty baseUrl$delegate = KrateKt.stringPref(this, "baseUrl", "");

	public final String getBaseUrl()
	{
		return (String) baseUrl$delegate.getValue(this, $$delegatedProperties[0]);
	}

	/**
	 * No check on content: an empty string is written just like any other value.
	 */
	public final void setBaseUrl(String value) {
		// A null from Java callers throws here, before anything reaches the store.
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		baseUrl$delegate.setValue(this, $$delegatedProperties[0], value);
	}

	/**
	 * The default comes from KeyIconDefaults and is read back whenever no int has been saved under
	 * "keyIconBgResource".
	 */
	private final ReadWriteProperty keyIconBgResource$delegate = KrateKt.intPref(this, "keyIconBgResource", KeyIconDefaults.keyIconBg);

	/**
	 * The delegate hands back a boxed value, so it is cast to Number and unboxed; the same pattern
	 * holds for the other int getters.
	 */
	public final int getKeyIconBgResource()
	{
		return ((Number) keyIconBgResource$delegate.getValue(this, $$delegatedProperties[1])).intValue();
	}

	public final void setKeyIconBgResource(int value)
	{
		keyIconBgResource$delegate.setValue(this, $$delegatedProperties[1], value);
	}

	/**
	 * An unset text color reads as -1, so callers cannot tell a stored -1 from no stored value.
	 */
	private final ReadWriteProperty keyboardTextColor$delegate = KrateKt.intPref(this, "keyboardTextColor", -1);

	public final int getKeyboardTextColor()
	{
		return ((Number) keyboardTextColor$delegate.getValue(this, $$delegatedProperties[2])).intValue();
	}

	public final void setKeyboardTextColor(int value)
	{
		keyboardTextColor$delegate.setValue(this, $$delegatedProperties[2], value);
	}

	/**
	 * An unset transparency reads as 2; the setter accepts any int without a range check.
	 */
	private final ReadWriteProperty keyboardTransparency$delegate = KrateKt.intPref(this, "keyboardTransparency", 2);

	public final int getKeyboardTransparency()
	{
		return ((Number) keyboardTransparency$delegate.getValue(this, $$delegatedProperties[3])).intValue();
	}

	public final void setKeyboardTransparency(int value)
	{
		keyboardTransparency$delegate.setValue(this, $$delegatedProperties[3], value);
	}

	/**
	 * Uses slot 4, so it must stay aligned with the isVibrationEnabled entry in the property
	 * array.
	 */
	public final boolean isVibrationEnabled()
	{
		return ((Boolean) vibrationEnabled$delegate.getValue(this, $$delegatedProperties[4])).booleanValue();
	}

	public final void setVibrationEnabled(boolean value)
	{
		vibrationEnabled$delegate.setValue(this, $$delegatedProperties[4], value);
	}

	public final boolean isSoundEnabled()
	{
		return ((Boolean) soundEnabled$delegate.getValue(this, $$delegatedProperties[5])).booleanValue();
	}

	public final void setSoundEnabled(boolean value)
	{
		soundEnabled$delegate.setValue(this, $$delegatedProperties[5], value);
	}

	/**
	 * Booleans come back boxed and are unboxed here; all three boolean preferences default to true
	 * when unset.
	 */
	public final boolean isBgAnimationEnabled()
	{
		return ((Boolean) bgAnimationEnabled$delegate.getValue(this, $$delegatedProperties[6])).booleanValue();
	}

	public final void setBgAnimationEnabled(boolean value)
	{
		bgAnimationEnabled$delegate.setValue(this, $$delegatedProperties[6], value);
	}

	/**
	 * Yields the three localized default messages until a list has been stored; after that the
	 * stored list is returned regardless of locale.
	 */
	public final List<String> getDefaultMessages()
	{
		return (List) defaultMessages$delegate.getValue(this, $$delegatedProperties[7]);
	}

	public final void setDefaultMessages(List<String> value) {
		// An empty list passes the null check and is stored as an empty list, which then replaces
		// the defaults on every later read.
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		defaultMessages$delegate.setValue(this, $$delegatedProperties[7], value);
	}

	/**
	 * Until set, returns the English entry built in the constructor, whose third argument is true.
	 */
	public final LanguageModel getLanguageInUsage()
	{
		return (LanguageModel) languageInUsage$delegate.getValue(this, $$delegatedProperties[8]);
	}

	public final void setLanguageInUsage(LanguageModel value)
	{
		// Null is rejected before serialization, so the stored value is always a real
		// LanguageModel.
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		languageInUsage$delegate.setValue(this, $$delegatedProperties[8], value);
	}

	/**
	 * Until set, this is a one-element list holding only the English entry.
	 */
	public final List<LanguageModel> getSelectedLanguages()
	{
		return (List) selectedLanguages$delegate.getValue(this, $$delegatedProperties[9]);
	}

	public final void setSelectedLanguages(List<LanguageModel> value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		selectedLanguages$delegate.setValue(this, $$delegatedProperties[9], value);
	}

	/**
	 * Read-only from this class: there is no setter, so only the default list built in the
	 * constructor is returned unless another writer stores the "allLanguages" key.
	 */
	public final List<LanguageModel> getAllLanguages()
	{
		return (List) allLanguages$delegate.getValue(this, $$delegatedProperties[10]);
	}

	/**
	 * Every preference delegate is ready once this returns; calling an accessor on a delegate that
	 * is still being built would fail with a null field.
	 */
	public KeyboardSettings(Context context)
	{
		super(context, null);
		// The context is used many times below for getString, so a null context throws here rather
		// than partway through building defaults.
		Intrinsics.checkNotNullParameter(context, "context");
		// The keys stay "isVibrationEnabled" and the like with the "is" prefix; changing one would
		// leave previously saved values unread.
		vibrationEnabled$delegate = KrateKt.booleanPref(this, "isVibrationEnabled", true);
		soundEnabled$delegate = KrateKt.booleanPref(this, "isSoundEnabled", true);
		bgAnimationEnabled$delegate = KrateKt.booleanPref(this, "isBgAnimationEnabled", true);

		// Resolved once with the context's current locale; a later locale change does not alter
		// this default.
		List defaultMessages = CollectionsKt.mutableListOf(context.getString(KeyboardStrings.defaultMessageFirst), context.getString(KeyboardStrings.defaultMessageSecond), context.getString(KeyboardStrings.defaultMessageThird));
		// The KType List<String> tells the kotlinx delegate which serializer to use for reading
		// and writing the list.
		PropertyDelegateProvider defaultMessagesProvider = KotlinxPrefKt.kotlinxPref(this, "defaultMessages", defaultMessages, Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class))));
		// provideDelegate turns the provider into the actual read/write delegate, bound to slot 7
		// of the property array.
		defaultMessages$delegate = (ReadWriteProperty) defaultMessagesProvider.provideDelegate(this, $$delegatedProperties[7]);

		String englishName = context.getString(KeyboardStrings.EnglishNameRes);
		// Throws if getString returns null, so the default model never carries a null name.
		Intrinsics.checkNotNullExpressionValue(englishName, "context.getString(R.string.English)");
		// The provider is created and resolved in a single expression, giving a delegate bound to
		// slot 8 with an English default.
		this.languageInUsage$delegate = (ReadWriteProperty) KotlinxPrefKt.kotlinxPref(this, "languageInUsage", new LanguageModel(englishName, KeyboardLayouts.defaultLayout, true), Reflection.typeOf(LanguageModel.class)).provideDelegate(this, $$delegatedProperties[8]);

		// Fetched again rather than reused, so this default holds its own LanguageModel instance,
		// separate from the languageInUsage default.
		String selectedEnglishName = context.getString(KeyboardStrings.EnglishNameRes);
		Intrinsics.checkNotNullExpressionValue(selectedEnglishName, "context.getString(R.string.English)");
		// The list's element type is declared as LanguageModel so the kotlinx delegate can
		// serialize the whole list.
		this.selectedLanguages$delegate = (ReadWriteProperty) KotlinxPrefKt.kotlinxPref(this, "selectedLanguages", CollectionsKt.listOf(new LanguageModel(selectedEnglishName, KeyboardLayouts.defaultLayout, true)), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(LanguageModel.class)))).provideDelegate(this, $$delegatedProperties[9]);

		String allEnglishName = context.getString(KeyboardStrings.EnglishNameRes);
		Intrinsics.checkNotNullExpressionValue(allEnglishName, "context.getString(R.string.English)");

		// The default holds 43 models, and English is the only one whose third argument is true.
		// "LANG 2" and "LANG 3" are literal names rather than string resources, and many entries
		// share KeyboardLayouts.defaultLayout instead of having a layout of their own.
		this.allLanguages$delegate = (ReadWriteProperty) KotlinxPrefKt.kotlinxPref(this, "allLanguages", CollectionsKt.listOf(new LanguageModel(allEnglishName, KeyboardLayouts.defaultLayout, true), new LanguageModel(context.getString(KeyboardStrings.EnglishA), KeyboardLayouts.englishA, false), new LanguageModel(context.getString(KeyboardStrings.EnglishQ), KeyboardLayouts.englishQ, false),

		new LanguageModel("LANG 2", KeyboardLayouts.lang2, false), new LanguageModel("LANG 3", KeyboardLayouts.lang3, false), new LanguageModel(context.getString(KeyboardStrings.Arabic), KeyboardLayouts.arabic, false), new LanguageModel(context.getString(KeyboardStrings.Bulgarian), KeyboardLayouts.bulgarian, false),

		new LanguageModel(context.getString(KeyboardStrings.Catalan), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Croatian), KeyboardLayouts.defaultLayout, false),

		new LanguageModel(context.getString(KeyboardStrings.Czech), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Danish), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Dutch), KeyboardLayouts.defaultLayout, false),

		new LanguageModel(context.getString(KeyboardStrings.French), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Finnish), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Gujarati), KeyboardLayouts.gujarati, false),

		new LanguageModel(context.getString(KeyboardStrings.Georgian), KeyboardLayouts.georgian, false), new LanguageModel(context.getString(KeyboardStrings.German), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Greek), KeyboardLayouts.greek, false),

		new LanguageModel(context.getString(KeyboardStrings.Hindi), KeyboardLayouts.hindi, false), new LanguageModel(context.getString(KeyboardStrings.Hebrew), KeyboardLayouts.hebrew, false), new LanguageModel(context.getString(KeyboardStrings.Hungarian), KeyboardLayouts.defaultLayout, false),

		new LanguageModel(context.getString(KeyboardStrings.Indonesian), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Italian), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Japanese), KeyboardLayouts.japanese, false),

		new LanguageModel(context.getString(KeyboardStrings.Korean), KeyboardLayouts.korean, false), new LanguageModel(context.getString(KeyboardStrings.Lithuanian), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Malay), KeyboardLayouts.defaultLayout, false),

		new LanguageModel(context.getString(KeyboardStrings.Norwegian), KeyboardLayouts.norwegian, false), new LanguageModel(context.getString(KeyboardStrings.Persian), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Portuguese), KeyboardLayouts.defaultLayout, false),

		new LanguageModel(context.getString(KeyboardStrings.Romanian), KeyboardLayouts.defaultLayout, false), new LanguageModel(context.getString(KeyboardStrings.Russian), KeyboardLayouts.russian, false), new LanguageModel(context.getString(KeyboardStrings.Serbian), KeyboardLayouts.serbian, false),

		new LanguageModel(context.getString(KeyboardStrings.Spanish), KeyboardLayouts.defaultLayout, false),
		new LanguageModel(context.getString(KeyboardStrings.Slovak), KeyboardLayouts.defaultLayout, false),
		new LanguageModel(context.getString(KeyboardStrings.Swedish), KeyboardLayouts.swedish, false),
		new LanguageModel(context.getString(KeyboardStrings.Tagalog), KeyboardLayouts.defaultLayout, false),
		new LanguageModel(context.getString(KeyboardStrings.Thai), KeyboardLayouts.thai, false),
		new LanguageModel(context.getString(KeyboardStrings.Turkish), KeyboardLayouts.turkish, false),
		new LanguageModel(context.getString(KeyboardStrings.Urdu), KeyboardLayouts.urdu, false),
		new LanguageModel(context.getString(KeyboardStrings.Ukrainian), KeyboardLayouts.ukrainian, false),
		new LanguageModel(context.getString(KeyboardStrings.Vietnam), KeyboardLayouts.defaultLayout, false),
		new LanguageModel(context.getString(KeyboardStrings.Kannada), KeyboardLayouts.defaultLayout, false)), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(LanguageModel.class)))).provideDelegate(this, $$delegatedProperties[10]);
	}
}
