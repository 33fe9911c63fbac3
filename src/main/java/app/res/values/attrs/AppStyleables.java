/*
 * Republishes each of the app's R.styleable arrays as a public constant with the same name, so
 * views can reach them through this one class.
 */
package app.res.values.attrs;

import cn.com.bjnews.hengshui.R;

/**
 * Styleable arrays of the app's own views. The views read them with the matching
 * R.styleable.<View>_<attr> index constants.
 */
public final class AppStyleables {
    /**
     * Each assignment shares the R.styleable array object itself rather than a copy.
     */
    public static final int[] AutofitTextView = R.styleable.AutofitTextView;
    public static final int[] BjnewsPlayView = R.styleable.BjnewsPlayView;
    public static final int[] CardImageView = R.styleable.CardImageView;
    public static final int[] CountDownButton = R.styleable.CountDownButton;
    public static final int[] MyLinearLayout = R.styleable.MyLinearLayout;
    public static final int[] PasswordEditText = R.styleable.PasswordEditText;
    public static final int[] RotateTextView = R.styleable.RotateTextView;
    public static final int[] RoundImageView = R.styleable.RoundImageView;
    public static final int[] ScaleLayout = R.styleable.ScaleLayout;
    public static final int[] ShadowLayout = R.styleable.ShadowLayout;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private AppStyleables() {
    }
}
