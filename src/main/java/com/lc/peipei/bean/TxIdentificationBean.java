/*
 * Carries code, message and one DataBean of identity and bank-account details, all stored as
 * strings. Both the outer class and DataBean implement Serializable, so a whole instance,
 * including its data, can be written with Java object serialization as one tree.
 */
package com.lc.peipei.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field makes copies serialized under the old shape unreadable.
 */
public class TxIdentificationBean implements Serializable {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * is_identification and bank_status are kept as raw strings that this class does not
         * interpret, so any comparison against particular values happens in callers.
         */
        private String is_identification;
        private String bank_status;
        private String phone;
        private String name;
        private String bank_name;
        private String bank_city;
        private String bank_branch_name;
        /**
         * The bank number is stored exactly as given; the getter applies no masking or formatting.
         */
        private String bank_number;

        public String getIs_identification() {
            return is_identification;
        }

        public void setIs_identification(String is_identification) {
            this.is_identification = is_identification;
        }

        public String getBank_status() {
            return bank_status;
        }

        public void setBank_status(String bank_status) {
            this.bank_status = bank_status;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_city() {
            return bank_city;
        }

        public void setBank_city(String bank_city) {
            this.bank_city = bank_city;
        }

        public String getBank_branch_name() {
            return bank_branch_name;
        }

        public void setBank_branch_name(String bank_branch_name) {
            this.bank_branch_name = bank_branch_name;
        }

        public String getBank_number() {
            return bank_number;
        }

        public void setBank_number(String bank_number) {
            this.bank_number = bank_number;
        }
    }
}
