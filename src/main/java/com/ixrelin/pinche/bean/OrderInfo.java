/*
 * A read-only view of one order answer. result and msg report the outcome; data holds the order's
 * codes, money, contacts, two user records, the route points and the child orders. Route points
 * and each child order's begin and end share one class, and apart from a route point's select flag
 * nothing here can change after parsing.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** One published order with its route points and its child orders (GET_ORDER_INFO). */
public class OrderInfo {
    private int result;
    private String msg;
    /**
     * Null when the JSON carries no data object, so getData() needs a null check.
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
     * Every int field defaults to 0 and every object field to null when its key is missing, so a 0
     * code can mean either a real 0 or an absent key.
     */
    public static class DataBean {
        private int id;
        private String number;
        private int type;
        /** 1 passenger, 2 car owner, 3 cargo, 4 same-city errand. */
        private int loanType;
        /**
         * State codes read as plain ints. youngstate, fplstate and jplstate sit beside loanstate,
         * and fplstate and jplstate also appear on each child order.
         */
        private int loanstate;
        private int youngstate;
        private int fplstate;
        private int jplstate;
        /**
         * Both are doubles, so sums carry binary rounding; for example 0.1 + 0.2 gives
         * 0.30000000000000004, so round before display.
         */
        private double money;
        private double sendmoney;
        private int seat;
        private int peoplenum;
        private String time;
        private String name;
        /**
         * phone and jdphone are two numbers on the order itself, separate from the phone fields in
         * the user records.
         */
        private String phone;
        private String jdphone;
        private String thingname;
        private String overx;
        private int zftype;
        private int ishigh;
        private int ispick;
        /**
         * Both use the same class, so code that handles one handles the other; userbasicsinfo1
         * stays null when the JSON has no second user.
         */
        private UserbasicsinfoBean userbasicsinfo;
        private UserbasicsinfoBean userbasicsinfo1;
        /**
         * Either list is null, not empty, when its key is missing, so loops over them need a null
         * check.
         */
        private List<LoansignbasicsBean> loansignbasics;
        private List<LoansignFaresBean> loansignFares;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }

        public int getLoanType() {
            return loanType;
        }

        public int getLoanstate() {
            return loanstate;
        }

        public int getYoungstate() {
            return youngstate;
        }

        public int getFplstate() {
            return fplstate;
        }

        public int getJplstate() {
            return jplstate;
        }

        public double getMoney() {
            return money;
        }

        public double getSendmoney() {
            return sendmoney;
        }

        public int getSeat() {
            return seat;
        }

        public int getPeoplenum() {
            return peoplenum;
        }

        public String getTime() {
            return time;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getJdphone() {
            return jdphone;
        }

        public String getThingname() {
            return thingname;
        }

        public String getOverx() {
            return overx;
        }

        public int getZftype() {
            return zftype;
        }

        public int getIshigh() {
            return ishigh;
        }

        public int getIspick() {
            return ispick;
        }

        public UserbasicsinfoBean getUserbasicsinfo() {
            return userbasicsinfo;
        }

        public UserbasicsinfoBean getUserbasicsinfo1() {
            return userbasicsinfo1;
        }

        public List<LoansignbasicsBean> getLoansignbasics() {
            return loansignbasics;
        }

        public List<LoansignFaresBean> getLoansignFares() {
            return loansignFares;
        }

        /**
         * Prints only the id, number and two codes; money, contacts and both lists are left out.
         */
        @Override
        public String toString() {
            return "DataBean{id=" + id + ", number='" + number + "', loanType=" + loanType + ", loanstate=" + loanstate + "}";
        }

        /** The publisher, or (userbasicsinfo1) the taker. */
        public static class UserbasicsinfoBean {
            private int id;
            private String phone;
            private String zb1;
            private String zb2;
            private int type;
            private int sex;
            private String img;
            private String nickname;
            /**
             * Typed with the nested class from User, so a change there changes what this field
             * parses.
             */
            private User.DataBean.UserrelationinfoBean userrelationinfo;

            public int getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getZb1() {
                return zb1;
            }

            public String getZb2() {
                return zb2;
            }

            public int getType() {
                return type;
            }

            public int getSex() {
                return sex;
            }

            public String getImg() {
                return img;
            }

            public String getNickname() {
                return nickname;
            }

            public User.DataBean.UserrelationinfoBean getUserrelationinfo() {
                return userrelationinfo;
            }
        }

        /** A route point: zb1 longitude, zb2 latitude. select is the client's own choice. */
        public static class LoansignbasicsBean {
            private int id;
            private String zbname;
            private String time;
            /**
             * Both are Strings: zb1 "116.40" and zb2 "39.90" become longitude 116.40 and latitude
             * 39.90 through Double.parseDouble. A missing key leaves them null, which
             * Double.parseDouble rejects with a NullPointerException.
             */
            private String zb1;
            private String zb2;
            /**
             * transient, so Java serialization leaves it out and Gson's default settings skip it
             * both ways; it starts false after every parse.
             */
            private transient boolean select;

            public int getId() {
                return id;
            }

            public String getZbname() {
                return zbname;
            }

            public String getTime() {
                return time;
            }

            public String getZb1() {
                return zb1;
            }

            public String getZb2() {
                return zb2;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Changes only this object; because the flag is transient, it is lost whenever the
             * order is serialized and parsed again.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /** A child order: one taker's part of the order. */
        public static class LoansignFaresBean {
            private int id;
            private String number;
            /**
             * state and smallstate are this child order's own codes, separate from the parent's
             * loanstate.
             */
            private int state;
            private int smallstate;
            private int fplstate;
            private int jplstate;
            private double money;
            /**
             * An int count for this child order alone, 0 if absent.
             */
            private int pcount;
            /**
             * Both reuse the route point class, so each carries zb1, zb2, a name and a time; their
             * select flag is never parsed and starts false.
             */
            private LoansignbasicsBean begin;
            private LoansignbasicsBean end;
            /**
             * Its own smaller class with only id, phone, sex, img and nickname; unlike the
             * parent's user records, it has no zb1, zb2, type or relation data.
             */
            private UserbasicsinfoBeanX userbasicsinfo;

            public int getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public int getState() {
                return state;
            }

            public int getSmallstate() {
                return smallstate;
            }

            public int getFplstate() {
                return fplstate;
            }

            public int getJplstate() {
                return jplstate;
            }

            public double getMoney() {
                return money;
            }

            public int getPcount() {
                return pcount;
            }

            public LoansignbasicsBean getBegin() {
                return begin;
            }

            public LoansignbasicsBean getEnd() {
                return end;
            }

            public UserbasicsinfoBeanX getUserbasicsinfo() {
                return userbasicsinfo;
            }

            /** The taker of this child order. */
            public static class UserbasicsinfoBeanX {
                private int id;
                private String phone;
                private int sex;
                private String img;
                private String nickname;

                public int getId() {
                    return id;
                }

                public String getPhone() {
                    return phone;
                }

                public int getSex() {
                    return sex;
                }

                public String getImg() {
                    return img;
                }

                public String getNickname() {
                    return nickname;
                }
            }

            @Override
            public String toString() {
                return "LoansignFaresBean{id=" + id + ", number='" + number + "', state=" + state + "}";
            }
        }
    }
}
