/*
 * Holds a response with an int result code, a message and a list of Data entries whose fields id,
 * zb1, zb2, zbname, time and beizhu are stored exactly as given.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

public class CylxInfo {

    private int result;
    
    private List<Data> data;
    
    private String msg;

    public void setResult(int result){
        this.result = result;
    }
    public int getResult(){
        return result;
    }

    public void setData(List<Data> data){
        this.data = data;
    }
    public List<Data> getData(){
        return data;
    }

    public void setMsg(String msg){
        this.msg = msg;
    }
    public String getMsg(){
        return msg;
    }

    /**
     * Data is a non-static inner class, so creating one with new needs an enclosing CylxInfo
     * instance; it has no toString, so printing it shows the default Object form.
     */
    public class Data {

        private int id;
        
        private String zb1;
        
        private String zb2;
        
        private String zbname;
        
        private String time;
        
        private String beizhu;

        public void setId(int id){
            this.id = id;
        }
        public int getId(){
            return id;
        }

        public void setZb1(String zb1){
            this.zb1 = zb1;
        }
        public String getZb1(){
            // Unlike Order.Loansignbasic, which has the same zb1, zb2, zbname, time and beizhu
            // fields, these getters return null rather than an empty string when a value was never
            // set.
            return zb1;
        }

        public void setZb2(String zb2){
            this.zb2 = zb2;
        }
        public String getZb2(){
            return zb2;
        }

        public void setZbname(String zbname){
            this.zbname = zbname;
        }
        public String getZbname(){
            return zbname;
        }

        public void setTime(String time){
            this.time = time;
        }
        public String getTime(){
            return time;
        }

        public void setBeizhu(String beizhu){
            this.beizhu = beizhu;
        }
        public String getBeizhu(){
            return beizhu;
        }


    }
}
