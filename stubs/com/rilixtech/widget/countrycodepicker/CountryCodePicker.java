/*
 * The code is fixed from the default locale; the library's picker lets users choose a country.
 */
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Stand-in for the country code picker library, which no registry here serves: a view that shows
 * and gives the calling code of the device's country, taken from libphonenumber. It offers no
 * list to pick another country from.
 */
public class CountryCodePicker extends TextView {
    private final int countryCode;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(Locale.getDefault().getCountry());
        setText(getSelectedCountryCodeWithPlus());
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + countryCode;
    }
}
