/*
 * Models the user answer: status, message and a DataBean with the account, wallet, shop flag and
 * identity or car details. DataBean and its nested UserrelationinfoBean are Serializable so that
 * the whole user can be written and read back as one object graph.
 */
package com.ixrelin.pinche.bean;

import java.io.Serializable;

/**
 * A user as the server sends it: {"result":1,"msg":"..","data":{..}}. DataBean is kept in
 * SharedPreferences by Java serialization (BaseActivity.serialize, MyApplication.updateUserInfo).
 */
public class User {
    private int result;
    private String msg;
    /**
     * Null when the answer carries no user, so check result before reading it.
     */
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Since it is stored by Java serialization without a declared serialVersionUID, adding,
     * removing or retyping fields can make copies already saved unreadable.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String phone;
        private String nickname;
        private String img;
        /** 1 man, 2 woman. */
        private int sex;
        /** 0 not verified, 1 passenger, 2 rider, 3 car owner. */
        private int type;
        /**
         * A double, so it can carry binary rounding; format it before showing or comparing
         * amounts.
         */
        private double money;
        /** 2 when the user has a shop. */
        private int iskd;
        /**
         * May be null when the answer has no such details, so check it before reading its getters.
         */
        private UserrelationinfoBean userrelationinfo;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImg() {
            return img;
        }

        public int getSex() {
            return sex;
        }

        public int getType() {
            return type;
        }

        public double getMoney() {
            return money;
        }

        public int getIskd() {
            return iskd;
        }

        public UserrelationinfoBean getUserrelationinfo() {
            return userrelationinfo;
        }

        /**
         * It must stay Serializable, since DataBean holds it in a field and Java serialization
         * writes the whole graph.
         */
        public static class UserrelationinfoBean implements Serializable {
            /**
             * An int flag; this class gives its values no meaning.
             */
            private int ispast;
            private String name;
            private String idnum;
            private String zfbzh;
            private String carnum;
            private String carimg1;
            private String carimg2;
            private String carimg3;

            public int getIspast() {
                return ispast;
            }

            public String getName() {
                return name;
            }

            public String getIdnum() {
                return idnum;
            }

            public String getZfbzh() {
                return zfbzh;
            }

            public String getCarnum() {
                return carnum;
            }

            public String getCarimg1() {
                return carimg1;
            }

            public String getCarimg2() {
                return carimg2;
            }

            public String getCarimg3() {
                return carimg3;
            }
        }
    }
}
