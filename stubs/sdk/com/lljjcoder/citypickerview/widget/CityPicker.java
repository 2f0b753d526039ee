// Stand-in for the citypicker library (com.lljjcoder, not served by any registry): a dialog with
// province, city and (unless only those two are asked for) district wheels, filled from the
// place table of the Baidu stand-ins; "确定" reports the chosen names.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CityPicker {
    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private final Builder builder;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private static List<String> names(String province, String city) {
        Set<String> found = new LinkedHashSet<>();
        for (PlaceTable.Place place : PlaceTable.PLACES) {
            if (province == null) {
                found.add(place.province);
            } else if (place.province.equals(province) && city == null) {
                found.add(place.city);
            } else if (place.province.equals(province) && place.city.equals(city)) {
                found.add(place.district);
            }
        }
        return new ArrayList<>(found);
    }

    private static void fill(NumberPicker wheel, List<String> values, String preferred) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.size() - 1));
        wheel.setDisplayedValues(values.toArray(new String[0]));
        wheel.setValue(Math.max(0, values.indexOf(preferred)));
    }

    public void show() {
        Context context = builder.context;
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker province = new NumberPicker(context);
        final NumberPicker city = new NumberPicker(context);
        final NumberPicker district = new NumberPicker(context);
        wheels.addView(province);
        wheels.addView(city);
        wheels.addView(district);
        district.setVisibility(builder.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);
        final List<String> provinces = names(null, null);
        fill(province, provinces, builder.province);
        final Runnable fillCities = new Runnable() {
            @Override
            public void run() {
                fill(city, names(provinces.get(province.getValue()), null), builder.city);
            }
        };
        final Runnable fillDistricts = new Runnable() {
            @Override
            public void run() {
                String p = provinces.get(province.getValue());
                String c = names(p, null).get(city.getValue());
                fill(district, names(p, c), builder.district);
            }
        };
        fillCities.run();
        fillDistricts.run();
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities.run();
                fillDistricts.run();
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts.run();
            }
        });
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected(province.getDisplayedValues()[province.getValue()],
                                    city.getDisplayedValues()[city.getValue()], district.getDisplayedValues()[district.getValue()]);
                        }
                    }
                })
                .show();
    }

    public static class Builder {
        final Context context;
        String province;
        String city;
        String district;
        boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignored in this stub, like the colour, cyclic, visible-count and padding settings below;
         * the library applies each to its wheels or title bar.
         */
        public Builder textSize(int size) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
