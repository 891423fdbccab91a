/*
 * Holds one user profile as Gson reads it from JSON, with each field bound to its JSON key by
 * @SerializedName, and passes it between Android components as a Parcelable. Flat String and
 * Integer fields sit beside eleven nested section objects (the *Json fields). A set of is…Complete
 * checks reads both kinds of field to decide whether each section is filled, and computeSiapTaaruf
 * runs those checks in a fixed order and stores the result in siap_taaruf. Display helpers wrap
 * raw values: photo URL getters, ApiClient.formatText wrappers and birth-date helpers.
 * writeToParcel and the Parcel constructor must walk the fields in the same order, and equals,
 * hashCode and toString each cover all 72 fields.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.NotImplementedError;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;

import api.ApiClient;

public final class ProfileJSON implements Parcelable {
    
    /**
     * Takes all 72 values by position, in the same order as the assignments below, with no checks
     * and no copying. Nested section objects are therefore shared with the caller, and later
     * changes through either reference are visible to both. Long runs of same-typed String and
     * Integer parameters mean a swapped argument still compiles and lands in the wrong field. The
     * no-argument constructor depends on this exact order to place its 1 and 0 defaults.
     */
    public ProfileJSON(
            String agama, String alamat, String anakke, String berat, String bertato, String bio, 
            Integer cardVerified, String createdAt, String darisaudara, String deletedAt, 
            String device, String email, String fireid, String foto1, String foto2, String foto3, 
            String foto4, String foto5, String foto6, String informasi_tambahan, String hasilTes, 
            String hobi, Integer iduser, Integer isActive, Integer isBlur, Integer isComplete, 
            String isDeleted, Integer isReport, Integer isVerified, String jeniskelamin, 
            String kesiapanmenikah, String kota, String kriteriapasangan, String lastLogin, 
            String latitude, String longitude, String memilikianak, String merokok, String nama, 
            Object negara, String pekerjaan, String pekerjaanDeskripsi, String pendidikan, 
            String phone, String regid, Integer showme, String statusnikah, String suku, 
            String tanggallahir, String targetmenikah, String tinggi, String tipebadan, 
            String token, String updatedAt, Pendidikan pendidikanJson, 
            VisiMisi visiMisiJson, Kriteria kriteriaJson, Pertanyaan pertanyaanJson, GambaranPribadi pribadiJson, GambaranFisik fisikJson, Keluarga keluargaJson, 
            Keagamaan agamaJson, Finansial finansialJson, PersiapanPernikahan persiapanJson, 
            InformasiPribadi informasiJson, Integer jarak, Integer score, Integer request1, 
            Integer request2, Integer taaruf_only, Integer siap_taaruf, Integer fav_count){
        
            this.agama = agama;
            this.alamat = alamat;
            this.anakke = anakke;
            this.berat = berat;
            this.bertato = bertato;
            this.bio = bio;
            this.cardVerified = cardVerified;
            this.createdAt = createdAt;
            this.darisaudara = darisaudara;
            this.deletedAt = deletedAt;
            this.device = device;
            this.email = email;
            this.fireid = fireid;
            this.foto1 = foto1;
            this.foto2 = foto2;
            this.foto3 = foto3;
            this.foto4 = foto4;
            this.foto5 = foto5;
            this.foto6 = foto6;
            this.informasi_tambahan = informasi_tambahan;
            this.hasilTes = hasilTes;
            this.hobi = hobi;
            this.iduser = iduser;
            this.isActive = isActive;
            this.isBlur = isBlur;
            this.isComplete = isComplete;
            this.isDeleted = isDeleted;
            this.isReport = isReport;
            this.isVerified = isVerified;
            this.jeniskelamin = jeniskelamin;
            this.kesiapanmenikah = kesiapanmenikah;
            this.kota = kota;
            this.kriteriapasangan = kriteriapasangan;
            this.lastLogin = lastLogin;
            this.latitude = latitude;
            this.longitude = longitude;
            this.memilikianak = memilikianak;
            this.merokok = merokok;
            this.nama = nama;
            this.negara = negara;
            this.pekerjaan = pekerjaan;
            this.pekerjaanDeskripsi = pekerjaanDeskripsi;
            this.pendidikan = pendidikan;
            this.phone = phone;
            this.regid = regid;
            this.showme = showme;
            this.statusnikah = statusnikah;
            this.suku = suku;
            this.tanggallahir = tanggallahir;
            this.targetmenikah = targetmenikah;
            this.tinggi = tinggi;
            this.tipebadan = tipebadan;
            this.token = token;
            this.updatedAt = updatedAt;
            // The section objects are stored as given and may be null; every completeness check
            // below guards against a null section and treats it as an empty field rather than
            // throwing.
            this.pendidikanJson = pendidikanJson; 
            this.visiMisiJson = visiMisiJson; 
            this.kriteriaJson = kriteriaJson; 
            this.pertanyaanJson = pertanyaanJson; 
            this.pribadiJson = pribadiJson; 
            this.fisikJson = fisikJson; 
            this.keluargaJson = keluargaJson; 
            this.agamaJson = agamaJson; 
            this.finansialJson = finansialJson; 
            this.persiapanJson = persiapanJson; 
            this.informasiJson = informasiJson; 
            // The values from jarak through fav_count come only through this constructor or from
            // Gson, except taaruf_only and fav_count, which also have setters; siap_taaruf is
            // later overwritten whenever computeSiapTaaruf runs.
            this.jarak = jarak; 
            this.score = score; 
            this.request1 = request1; 
            this.request2 = request2; 
            this.taaruf_only = taaruf_only; 
            this.siap_taaruf = siap_taaruf; 
            this.fav_count = fav_count; 
        
    }
    
        // Defaults: isActive = 1, isBlur = 0, isReport = 0, isVerified = 0, everything else null
        public ProfileJSON(){ this(
            		null, null, null, null, null, null, 
            		null, null, null, null, null, null, 
            		null, null, null, null, null, null, 
            		null, null, null, null, null, 1, 
            		0, null, null, 0, 0, null, 
            		null, null, null, null, null, null, 
            		null, null, null, null, null, null, 
            		null, null, null, null, null, null, 
            		null, null, null, null, null, null, 
            		null, null, null, null, null, null, 
            		null, null, null, null, null, null, 
            		null, null, null, null, null, null
            	); }
    
        // Unparcelling stops after "nama": reading "negara" is not implemented, so this always throws.
        public ProfileJSON(Parcel parcel) {
                    // Reads values in exactly the order writeToParcel writes them. A Parcel
                    // carries no field names, so moving a read or write on either side shifts
                    // every later value into the wrong field without any error.
                    this.agama = parcel.readString();
                    this.alamat = parcel.readString();
                    this.anakke = parcel.readString();
                    this.berat = parcel.readString();
                    this.bertato = parcel.readString();
                    this.bio = parcel.readString();
                    // Integer fields go through readValue, which reads the type tag written by
                    // writeValue, so a null written on the other side comes back as null. A null
                    // fails the instanceof test and leaves the field at its Java default of null.
                    // int.class.getClassLoader() is null for a primitive type, which readValue
                    // accepts because a boxed Integer needs no loader.
                    Object value = parcel.readValue(int.class.getClassLoader());
                    if(value instanceof Integer) {
                        this.cardVerified = (Integer)value;
                    }
                    
                    this.createdAt = parcel.readString();
                    this.darisaudara = parcel.readString();
                    this.deletedAt = parcel.readString();
                    this.device = parcel.readString();
                    this.email = parcel.readString();
                    this.fireid = parcel.readString();
                    this.foto1 = parcel.readString();
                    this.foto2 = parcel.readString();
                    this.foto3 = parcel.readString();
                    this.foto4 = parcel.readString();
                    this.foto5 = parcel.readString();
                    this.foto6 = parcel.readString();
                    this.informasi_tambahan = parcel.readString();
                    this.hasilTes = parcel.readString();
                    this.hobi = parcel.readString();
                    // iduser, isActive, isBlur and isComplete are read as four tagged values in a
                    // row, mirroring the four writeValue calls in writeToParcel.
                    value = parcel.readValue(int.class.getClassLoader());
                    if(value instanceof Integer) {
                        this.iduser = (Integer)value;
                    }
                    
                    value = parcel.readValue(int.class.getClassLoader());
                    if(value instanceof Integer) {
                        this.isActive = (Integer)value;
                    }
                    
                    value = parcel.readValue(int.class.getClassLoader());
                    if(value instanceof Integer) {
                        this.isBlur = (Integer)value;
                    }
                    
                    value = parcel.readValue(int.class.getClassLoader());
                    if(value instanceof Integer) {
                        this.isComplete = (Integer)value;
                    }
                    
                    // isDeleted is a String, unlike the Integer flags around it, so it is read
                    // with readString to match the writeString call on the writing side; mixing
                    // the two kinds of read here would misalign everything after it.
                    this.isDeleted = parcel.readString();
                    value = parcel.readValue(int.class.getClassLoader());
                    if(value instanceof Integer) {
                        this.isReport = (Integer)value;
                    }
                    
                    value = parcel.readValue(int.class.getClassLoader());
                    if(value instanceof Integer) {
                        this.isVerified = (Integer)value;
                    }
                    
                    // The string fields from jeniskelamin through nama follow writeToParcel's
                    // order one for one.
                    this.jeniskelamin = parcel.readString();
                    this.kesiapanmenikah = parcel.readString();
                    this.kota = parcel.readString();
                    this.kriteriapasangan = parcel.readString();
                    this.lastLogin = parcel.readString();
                    this.latitude = parcel.readString();
                    this.longitude = parcel.readString();
                    this.memilikianak = parcel.readString();
                    this.merokok = parcel.readString();
                    this.nama = parcel.readString();
                    
                    // Fields after nama never receive a value, but that does not matter here
                    // because the throw means the partly filled object is never handed back to the
                    // caller.
                    throw (new NotImplementedError("An operation is not implemented: " + "negara"));
        }
    
        /**
         * JSON key and field name match. agama is one of the nine top-level strings that
         * isBiodataComplete requires to be non-empty.
         */
        @SerializedName("agama")
        private String agama;
    
        
            public String getAgama() {
                return agama;
            }

            public void setAgama(String agama) {
                this.agama = agama;
            }

        @SerializedName("alamat")
        private String alamat;
    
        
            public String getAlamat() {
                return alamat;
            }

            public void setAlamat(String alamat) {
                this.alamat = alamat;
            }

        /**
         * anakke is a top-level field that no completeness check reads; isKeluargaComplete reads
         * keluargaJson.getAnakKe() instead, so filling this field alone leaves the family section
         * incomplete.
         */
        @SerializedName("anakke")
        private String anakke;
    
        
        /**
         * berat, like tinggi and tipebadan further down, is not consulted by isFisikComplete,
         * which reads only the fisikJson section.
         */
        @SerializedName("berat")
        private String berat;
    
        
        /**
         * bertato at top level is separate from pribadiJson.getBertato(), and only the latter
         * counts toward isPribadiComplete.
         */
        @SerializedName("bertato")
        private String bertato;
    
        
        /**
         * bio is the third field isBiodataComplete checks; getBioTrimmed passes it through
         * ApiClient.formatText for display.
         */
        @SerializedName("bio")
        private String bio; // BIO
    
        
            public String getBio() {
                return bio;
            }

            public void setBio(String bio) {
                this.bio = bio;
            }

        /**
         * The JSON key is snake_case while the Java name is camelCase, so only the annotation
         * connects them. Because the field is boxed, a missing key leaves it null rather than 0.
         */
        @SerializedName("card_verified")
        private Integer cardVerified;
    
        
            public Integer getCardVerified() {
                return cardVerified;
            }

        /**
         * created_at, like deleted_at and updated_at, is kept as the raw JSON string with no
         * parsing; it only travels through the Parcel, equals, hashCode and toString.
         */
        @SerializedName("created_at")
        private String createdAt;
    
        
        /**
         * darisaudara at top level is not read by isKeluargaComplete, which uses
         * keluargaJson.getDariSaudara() instead.
         */
        @SerializedName("darisaudara")
        private String darisaudara;
    
        
        @SerializedName("deleted_at")
        private String deletedAt;
    
        
        /**
         * device, fireid and regid are plain strings stored without any format check.
         */
        @SerializedName("device")
        private String device;
    
        
        @SerializedName("email")
        private String email;
    
        
            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

        @SerializedName("fireid")
        private String fireid;
    
        
            public String getFireid() {
                return fireid;
            }

            public void setFireid(String fireid) {
                this.fireid = fireid;
            }

        /**
         * foto1 holds the stored photo value; getFoto1 returns it unchanged, while getFoto1Url
         * adapts it for display.
         */
        @SerializedName("foto1")
        private String foto1;
    
        
            // "loadfoto" URLs get a timestamp so the image is not served from cache
            public String getFoto1Url(){
                // A null photo yields an empty string, so callers of the Url getters always
                // receive a non-null String.
                if(foto1 != null){
                    if(foto1.contains("loadfoto")){
                        // Worked example: with foto1 "…/loadfoto?f=a" and currentTimeMillis()
                        // returning 5000, the result is "…/loadfoto?f=a&id=5000". Successive calls
                        // return different strings as the clock advances, and two calls in the
                        // same millisecond return equal ones.
                        return foto1 + "&id=" + System.currentTimeMillis();
                    } else {
                        return foto1;
                    }
                } else {
                    return "";
                }
            } 

            public String getFoto1() {
                return foto1;
            }

            public void setFoto1(String foto1) {
                this.foto1 = foto1;
            }

        @SerializedName("foto2")
        private String foto2;
    
        
            /**
             * Same rule as getFoto1Url, applied to foto2: null gives "", a value containing
             * "loadfoto" gets "&id=" plus the current milliseconds appended, and any other value
             * is returned as stored.
             */
            public String getFoto2Url(){
                if(foto2 != null){
                    if(foto2.contains("loadfoto")){
                        return foto2 + "&id=" + System.currentTimeMillis();
                    } else {
                        return foto2;
                    }
                } else {
                    return "";
                }    	
            } 

            public void setFoto2(String foto2) {
                this.foto2 = foto2;
            }

        @SerializedName("foto3")
        private String foto3;
    
        
            /**
             * Same three-way rule as the other photo getters, applied to foto3.
             */
            public String getFoto3Url(){
                if(foto3 != null){
                    if(foto3.contains("loadfoto")){
                        return foto3 + "&id=" + System.currentTimeMillis();
                    } else {
                        return foto3;
                    }
                } else {
                    return "";
                }    	
            } 

            public void setFoto3(String foto3) {
                this.foto3 = foto3;
            }

        @SerializedName("foto4")
        private String foto4;
    
        
            /**
             * Same three-way rule as the other photo getters, applied to foto4.
             */
            public String getFoto4Url(){
                if(foto4 != null){
                    if(foto4.contains("loadfoto")){
                        return foto4 + "&id=" + System.currentTimeMillis();
                    } else {
                        return foto4;
                    }
                } else {
                    return "";
                }    	
            } 

            public void setFoto4(String foto4) {
                this.foto4 = foto4;
            }

        @SerializedName("foto5")
        private String foto5;
    
        
            /**
             * Same three-way rule as the other photo getters, applied to foto5.
             */
            public String getFoto5Url(){
                if(foto5 != null){
                    if(foto5.contains("loadfoto")){
                        return foto5 + "&id=" + System.currentTimeMillis();
                    } else {
                        return foto5;
                    }
                } else {
                    return "";
                }    	
            } 

            public void setFoto5(String foto5) {
                this.foto5 = foto5;
            }

        @SerializedName("foto6")
        private String foto6;
    
        
            /**
             * Same three-way rule as the other photo getters, applied to foto6.
             */
            public String getFoto6Url(){
                if(foto6 != null){
                    if(foto6.contains("loadfoto")){
                        return foto6 + "&id=" + System.currentTimeMillis();
                    } else {
                        return foto6;
                    }
                } else {
                    return "";
                }    	
            } 

            public void setFoto6(String foto6) {
                this.foto6 = foto6;
            }

        /**
         * The JSON key "hallain" differs from the Java name, so renaming the field keeps the Gson
         * mapping only while the annotation still says "hallain". The value feeds
         * hasInformasiTambahan, one of the steps in computeSiapTaaruf.
         */
        @SerializedName("hallain")
        private String informasi_tambahan; // INFORMASI
    
        
            public String getInformasiTambahan() {
                return informasi_tambahan;
            }
            
            /**
             * Returns ApiClient.formatText of the stored text, or "" when it is null. An empty
             * string is not caught here and goes to formatText like any other value.
             */
            public String getInformasiTambahanTrimmed() {
                if(informasi_tambahan != null){
                    return ApiClient.formatText(informasi_tambahan);
                }
                return "";
            }

            public void setInformasiTambahan(String informasi_tambahan) {
                this.informasi_tambahan = informasi_tambahan;
            }

            /**
             * Tests only for null and length, so text made only of spaces counts as present: " "
             * has length 1 and yields true. The result is always a non-null Boolean.
             */
            public Boolean hasInformasiTambahan(){
                CharSequence informasi = informasi_tambahan;
                if(informasi != null){
                    if(informasi.length() != 0){
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

        /**
         * JSON key hasil_tes; stored as a raw string with no getter, and used only by the Parcel,
         * equals, hashCode and toString.
         */
        @SerializedName("hasil_tes")
        private String hasilTes;
    
        
        @SerializedName("hobi")
        private String hobi; // HOBI
    
        
            public void setHobi(String hobi) {
                this.hobi = hobi;
            }

            public String getHobi() {
                return hobi;
            }
            
            /**
             * Same pattern as the other Trimmed getters: formatText for non-null text, "" for
             * null.
             */
            public String getHobiTrimmed() {
                if(hobi != null){
                    return ApiClient.formatText(hobi);
                }
                return "";
            }

        /**
         * iduser is boxed, so a response without the key leaves it null. equals compares every
         * field, not just this id, so two snapshots of the same user can still differ.
         */
        @SerializedName("iduser")
        private Integer iduser;
    
        
            public Integer getIduser() {
                return iduser;
            }

            public void setIduser(Integer iduser) {
                this.iduser = iduser;
            }

        /**
         * JSON key is_active. Like is_blur, is_report and is_verified, this flag is an Integer
         * rather than a boolean, so the JSON has to carry a number for Gson to fill it.
         */
        @SerializedName("is_active")
        private Integer isActive;
    
        
        @SerializedName("is_blur")
        private Integer isBlur;
    
        
            public Integer getIsBlur() {
                return isBlur;
            }

            public void setIsBlur(Integer isBlur) {
                this.isBlur = isBlur;
            }

        @SerializedName("is_complete")
        private Integer isComplete;
    
        
        /**
         * is_deleted is the only is_ field typed as String, and it is written and read with the
         * String Parcel calls rather than writeValue and readValue.
         */
        @SerializedName("is_deleted")
        private String isDeleted;
    
        
        @SerializedName("is_report")
        private Integer isReport;
    
        
        @SerializedName("is_verified")
        private Integer isVerified;
    
        
            public void setIsVerified(Integer isVerified) {
                this.isVerified = isVerified;
            }
            
            public Integer getIsVerified() {
                return isVerified;
            }

        @SerializedName("jeniskelamin")
        private String jeniskelamin; // GENDER
    
        
            public String getJeniskelamin() {
                return jeniskelamin;
            }

            public void setJeniskelamin(String jeniskelamin) {
                this.jeniskelamin = jeniskelamin;
            }

        /**
         * kesiapanmenikah is the seventh biodata field checked, after agama and before
         * targetmenikah.
         */
        @SerializedName("kesiapanmenikah")
        private String kesiapanmenikah;
    
        
            public String getKesiapanmenikah() {
                return kesiapanmenikah;
            }

            public void setKesiapanmenikah(String kesiapanmenikah) {
                this.kesiapanmenikah = kesiapanmenikah;
            }

        /**
         * kota is the fourth biodata field checked; an empty kota stops isBiodataComplete before
         * suku is examined.
         */
        @SerializedName("kota")
        private String kota; // KOTA
    
        
            public String getKota() {
                return kota;
            }

            public void setKota(String kota) {
                this.kota = kota;
            }

        /**
         * kriteriapasangan is free text shown through getKriteriapasanganTrimmed;
         * isKriteriaComplete ignores it and reads only the kriteriaJson section.
         */
        @SerializedName("kriteriapasangan")
        private String kriteriapasangan; // KRITERIA
    
        
            public String getKriteriapasangan() {
                return kriteriapasangan;
            }
            
            public String getKriteriapasanganTrimmed(){
                    if(kriteriapasangan != null){
                        return ApiClient.formatText(kriteriapasangan);
                    }
                    return "";
            }

            public void setKriteriapasangan(String kriteriapasangan) {
                this.kriteriapasangan = kriteriapasangan;
            }

        /**
         * JSON key last_login; read-only from Java, so it changes only through the constructor or
         * Gson.
         */
        @SerializedName("last_login")
        private String lastLogin;
    
        
            public String getLastLogin(){
                return lastLogin;
            }

        /**
         * Coordinates are kept as strings with no parsing or range check; turning them into
         * numbers is left to the caller and will fail on a non-numeric string.
         */
        @SerializedName("latitude")
        private String latitude;
    
        
            public String getLatitude(){
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

        @SerializedName("longitude")
        private String longitude;
    
        
            public String getLongitude(){
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

        /**
         * memilikianak is carried through the Parcel, equals and toString, but no completeness
         * check reads it.
         */
        @SerializedName("memilikianak")
        private String memilikianak;
    
        
        /**
         * Top-level merokok is not read by isPribadiComplete, which requires
         * pribadiJson.getMerokok() instead.
         */
        @SerializedName("merokok")
        private String merokok;
    
        
        /**
         * nama is the first biodata field checked, so a missing name fails isBiodataComplete, and
         * with it computeSiapTaaruf, before any other field is read.
         */
        @SerializedName("nama")
        private String nama; // NAME
    
        
            public String getNama() {
                return nama;
            }
            
            /**
             * Returns formatText of the name, or "" for null, so a display never shows the word
             * null.
             */
            public String getNamaTrimmed(){
                    if(nama != null){
                        return ApiClient.formatText(nama);
                    }
                    return "";
            }

            public void setNama(String nama) {
                this.nama = nama;
            }

        /**
         * Typed as Object, so Gson picks the runtime type from the JSON value: a string stays a
         * String, a number becomes a Double and an object becomes a map. That type affects equals
         * and hashCode. negara is the only field writeToParcel never writes.
         */
        @SerializedName("negara")
        private Object negara;
    
        
        /**
         * pekerjaan and pekerjaanDeskripsi are the two fields that must both be non-empty for
         * isPekerjaanComplete.
         */
        @SerializedName("pekerjaan")
        private String pekerjaan; // PEKERJAAN
    
        
            public String getPekerjaan() {
                return pekerjaan;
            }

            public void setPekerjaan(String pekerjaan) {
                this.pekerjaan = pekerjaan;
            }

        @SerializedName("pekerjaan_deskripsi")
        private String pekerjaanDeskripsi; // Deskripsi PEKERJAAN
    
        
            public String getPekerjaanDeskripsi() {
                return pekerjaanDeskripsi;
            }

            public void setPekerjaanDeskripsi(String pekerjaanDeskripsi) {
                this.pekerjaanDeskripsi = pekerjaanDeskripsi;
            }

        /**
         * The top-level pendidikan string is the first requirement of isPendidikanComplete,
         * checked before the three pendidikanJson values.
         */
        @SerializedName("pendidikan")
        private String pendidikan; //PENDIDIKAN
    
        
            public String getPendidikan() {
                return pendidikan;
            }

            public void setPendidikan(String pendidikan) {
                this.pendidikan = pendidikan;
            }

        /**
         * Public section object. isPendidikanComplete requires its hafalan, keahlian and prestasi
         * values; when it is null, the check fails once the pendidikan string is found non-empty.
         */
        @SerializedName("pendidikan_json")
        public Pendidikan pendidikanJson;
    
        /**
         * Public section object whose visi and misi values must both be non-empty for
         * isVisiMisiComplete.
         */
        @SerializedName("visi_misi_json")
        public VisiMisi visiMisiJson;
    
        /**
         * Public section object whose eight values, from bentukFisik through statusPernikahan, are
         * required by isKriteriaComplete.
         */
        @SerializedName("kriteria_json")
        public Kriteria kriteriaJson;
    
        /**
         * Public section object; isPertanyaanComplete requires pertanyaan1 and pertanyaan2.
         */
        @SerializedName("pertanyaan_json")
        public Pertanyaan pertanyaanJson;
    
        /**
         * Public section object; isPribadiComplete requires ten of its values, from orangTerdekat
         * through bertato.
         */
        @SerializedName("pribadi_json")
        public GambaranPribadi pribadiJson;
    
        /**
         * Public section object; isFisikComplete requires seven of its values, from bentukFisik
         * through beratBadan.
         */
        @SerializedName("fisik_json")
        public GambaranFisik fisikJson;
    
        /**
         * Public section object; isKeluargaComplete requires ayah, ibu, anakKe, dariSaudara and
         * domisili from it.
         */
        @SerializedName("keluarga_json")
        public Keluarga keluargaJson;
    
        /**
         * Public section object under the JSON key agama_json, separate from the top-level agama
         * string; isKeagamaanComplete requires five of its values.
         */
        @SerializedName("agama_json")
        public Keagamaan agamaJson;
    
        /**
         * Public section object; isFinansialComplete requires rumah, kendaraan, tabungan and
         * rencana.
         */
        @SerializedName("finansial_json")
        public Finansial finansialJson;
    
        /**
         * Public section object; isPersiapanComplete requires seven of its values, from restu
         * through jangkaPanjang.
         */
        @SerializedName("persiapan_json")
        public PersiapanPernikahan persiapanJson;
    
        /**
         * Public section object whose single informasi value decides isInformasiComplete; it is
         * checked separately from the top-level "hallain" text.
         */
        @SerializedName("informasi_json")
        public InformasiPribadi informasiJson;
    
        /**
         * phone has no accessor and appears only in the constructor, the Parcel, equals, hashCode
         * and toString.
         */
        @SerializedName("phone")
        private String phone;
    
        
        @SerializedName("regid")
        private String regid;
    
        
            public String getRegid() {
                return regid;
            }

            public void setRegid(String regid) {
                this.regid = regid;
            }

        /**
         * jarak, score, request1 and request2 are read-only Integers that stay null when the JSON
         * omits them; callers that unbox them must handle that null.
         */
        @SerializedName("jarak")
        private Integer jarak;
    
        
            public Integer getJarak() {
                return jarak;
            }

        @SerializedName("score")
        private Integer score;
    
        
            public Integer getScore() {
                return score;
            }

        @SerializedName("request1")
        private Integer request1;
    
        
            public Integer getRequest1() {
                return request1;
            }

        @SerializedName("request2")
        private Integer request2;
    
        
            public Integer getRequest2() {
                return request2;
            }

        /**
         * JSON key taaruf_only; the Java accessors are named setTaarufOnly and getTaarufOnly, not
         * after the underscore name.
         */
        @SerializedName("taaruf_only")
        private Integer taaruf_only;
    
        
            public void setTaarufOnly(Integer taaruf_only) {
                this.taaruf_only = taaruf_only;
            }
            
            public Integer getTaarufOnly() {
                return taaruf_only;
            }

        /**
         * Whatever value Gson loads here is replaced as soon as computeSiapTaaruf is called, which
         * writes 0 or 1.
         */
        @SerializedName("siap_taaruf")
        private Integer siap_taaruf;
    
        
            public Integer getSiapTaaruf() {
                return siap_taaruf;
            }

        @SerializedName("fav_count")
        private Integer fav_count;
    
        
            public Integer getFavCount() {
                return fav_count;
            }

            public void setFavCount(Integer fav_count) {
                this.fav_count = fav_count;
            }

        /**
         * showme is a boxed flag with both a getter and a setter, and it is written to the Parcel
         * with writeValue.
         */
        @SerializedName("showme")
        private Integer showme;
    
        
              public Integer getShowme() {
                return showme;
              }
            
              public void setShowme(Integer showme) {
                  this.showme = showme;
              }

        /**
         * statusnikah is the ninth and last biodata field; only when it is non-empty does
         * isBiodataComplete return true.
         */
        @SerializedName("statusnikah")
        private String statusnikah; //STATUS NIKAH
    
        
            public String getStatusnikah() {
                return statusnikah;
            }

            public void setStatusnikah(String statusnikah) {
                this.statusnikah = statusnikah;
            }

        @SerializedName("suku")
        private String suku; // SUKU
    
        
            public String getSuku() {
                return suku;
            }

            public void setSuku(String suku) {
                this.suku = suku;
            }

        /**
         * Expected in "yyyy-MM-dd" form by getTanggalLahirDate. "0000-00-00" is treated as missing
         * by the age and date helpers, but isBiodataComplete checks only for emptiness, so that
         * value still counts as filled there.
         */
        @SerializedName("tanggallahir")
        private String tanggallahir; // BIRTH DATE
    
        
            public String getTanggallahir() {
                return tanggallahir;
            }

            public void setTanggallahir(String tanggallahir) {
                this.tanggallahir = tanggallahir;
            }

            /**
             * Null, empty and "0000-00-00" all give "-". Any other string is passed to
             * ApiClient.getAge without a format check first.
             */
            public String getUsiaText() {
                if(tanggallahir != null){
                    if(!tanggallahir.isEmpty() && !tanggallahir.equalsIgnoreCase("0000-00-00")){
                        // The result is ApiClient.getAge's value followed by " Tahun"; for
                        // example, getAge returning 30 produces "30 Tahun".
                        return ApiClient.getAge(tanggallahir)+" Tahun";
                    }
                    return "-";
                }
                return "-";
            }
            
            /**
             * Returns null for a missing or all-zero date, so callers must check for null before
             * using the DateTime.
             */
            public DateTime getTanggalLahirDate() {
                if(tanggallahir != null){
                    if(!tanggallahir.isEmpty() && !tanggallahir.equalsIgnoreCase("0000-00-00")){
                        // Joda's parseDateTime throws IllegalArgumentException for text that does
                        // not match yyyy-MM-dd, so a value in any other form escapes this method
                        // as an exception rather than a null.
                        return org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(tanggallahir);
                    }
                    return null;
                }
                return null;
            }

        @SerializedName("targetmenikah")
        private String targetmenikah;
    
        
            public String getTargetmenikah() {
                return targetmenikah;
            }

            public void setTargetmenikah(String targetmenikah) {
                this.targetmenikah = targetmenikah;
            }

        @SerializedName("tinggi")
        private String tinggi;
    
        
        @SerializedName("tipebadan")
        private String tipebadan;
    
        
        /**
         * token is read-only from Java, but it is still written to the Parcel and printed by
         * toString like every other field.
         */
        @SerializedName("token")
        private String token;
    
        
            public String getToken() {
                return token;
            }

        @SerializedName("updated_at")
        private String updatedAt;
    
        
        // Sets siap_taaruf to 1 only when every profile section is filled in, otherwise to 0
        public Integer computeSiapTaaruf(){
            // Runs fourteen checks in a fixed order: biodata, pendidikan, visi-misi, pekerjaan,
            // kriteria, pertanyaan, hasInformasiTambahan, pribadi, keagamaan, keluarga, finansial,
            // persiapan, fisik, informasi. It stops at the first false, so later checks are not
            // called. Example: when only misi is empty, isVisiMisiComplete fails and the method
            // returns 0 without reading the kriteria section or any later one.
            Boolean complete = isBiodataComplete();
            
            // Each step turns a null Boolean into false before branching, so a check returning
            // null would count as incomplete instead of throwing on unboxing.
            if(complete != null ? complete.booleanValue() : false){
                Boolean pendidikan = isPendidikanComplete();
                if(pendidikan != null ? pendidikan.booleanValue() : false){
                    Boolean visiMisi = isVisiMisiComplete();
                    if(visiMisi != null ? visiMisi.booleanValue() : false){
                            Boolean pekerjaan = isPekerjaanComplete();
                            if(pekerjaan != null ? pekerjaan.booleanValue() : false){
                                Boolean kriteria = isKriteriaComplete();
                                if(kriteria != null ? kriteria.booleanValue() : false){
                                    Boolean pertanyaan = isPertanyaanComplete();
                                    if(pertanyaan != null ? pertanyaan.booleanValue() : false){
                                        Boolean info = hasInformasiTambahan();
                                        if(info != null ? info.booleanValue() : false){
                                            Boolean pribadi = isPribadiComplete();
                                            if(pribadi != null ? pribadi.booleanValue() : false){
                                                Boolean keagamaan = isKeagamaanComplete();
                                                if(keagamaan != null ? keagamaan.booleanValue() : false){
                                                    Boolean keluarga = isKeluargaComplete();
                                                    if(keluarga != null ? keluarga.booleanValue() : false){
                                                        Boolean finansial = isFinansialComplete();
                                                        if(finansial != null ? finansial.booleanValue() : false){
                                                            Boolean persiapan = isPersiapanComplete();
                                                            if(persiapan != null ? persiapan.booleanValue() : false){
                                                                    Boolean fisik = isFisikComplete();
                                                                    if(fisik != null ? fisik.booleanValue() : false){
                                                                        Boolean informasi = isInformasiComplete();
                                                                        if(informasi != null ? informasi.booleanValue() : false){
                                                                            // The field is written before returning so that
                                                                            // getSiapTaaruf, equals and the Parcel all see the
                                                                            // same value the caller just received.
                                                                            this.siap_taaruf = 1;          
                                                                            return 1;
                                                                        }
                                                                    }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
            }
            
            // Reached whenever any one of the fourteen checks fails, so calling this method always
            // resets a stored 1 when a section has since been cleared.
            this.siap_taaruf = 0;
            return 0;
        }

        /**
         * Requires nine top-level strings in turn: nama, tanggallahir, bio, kota, suku, agama,
         * kesiapanmenikah, targetmenikah, statusnikah. Each is empty when null or of length 0. The
         * nested ifs go one level deeper only after a non-empty field, so the first empty one
         * drops straight to the false result.
         */
        public Boolean isBiodataComplete(){
            boolean result;
            CharSequence text = this.nama;
            boolean empty;
            if(text != null) {
               if(text.length() == 0) {
                  empty = true;
               } else {
                  empty = false;
               }
            } else {
               empty = true;
            }
            // Boolean.valueOf(empty).booleanValue() is just empty again; the branch is entered
            // only when the previous field holds at least one character.
            if(!Boolean.valueOf(empty).booleanValue()) {
               text = this.tanggallahir; 
               if(text != null) {
                  if(text.length() == 0) {
                     empty = true;
                  } else {
                     empty = false;
                  }
               } else {
                  empty = true;
               }
               if(!Boolean.valueOf(empty).booleanValue()) {
                  text = this.bio; 
                  if(text != null) {
                     if(text.length() == 0) {
                        empty = true;
                     } else {
                        empty = false;
                     }
                  } else {
                     empty = true;
                  }
                  if(!Boolean.valueOf(empty).booleanValue()) {
                     text = this.kota; 
                     if(text != null) {
                        if(text.length() == 0) {
                           empty = true;
                        } else {
                           empty = false;
                        }
                     } else {
                        empty = true;
                     }
                     if(!Boolean.valueOf(empty).booleanValue()) {
                        text = this.suku; 
                        if(text != null) {
                           if(text.length() == 0) {
                              empty = true;
                           } else {
                              empty = false;
                           }
                        } else {
                           empty = true;
                        }
                        if(!Boolean.valueOf(empty).booleanValue()) {
                           text = this.agama; 
                           if(text != null) {
                              if(text.length() == 0) {
                                 empty = true;
                              } else {
                                 empty = false;
                              }
                           } else {
                              empty = true;
                           }
                           if(!Boolean.valueOf(empty).booleanValue()) {
                              text = this.kesiapanmenikah; 
                              if(text != null) {
                                 if(text.length() == 0) {
                                    empty = true;
                                 } else {
                                    empty = false;
                                 }
                              } else {
                                 empty = true;
                              }
                              if(!Boolean.valueOf(empty).booleanValue()) {
                                 text = this.targetmenikah; 
                                 if(text != null) {
                                    if(text.length() == 0) {
                                       empty = true;
                                    } else {
                                       empty = false;
                                    }
                                 } else {
                                    empty = true;
                                 }
                                 if(!Boolean.valueOf(empty).booleanValue()) {
                                    // The last field uses its own lastEmpty flag, but the test is
                                    // the same: null or length 0 means empty, and only a non-empty
                                    // statusnikah returns true.
                                    text = this.statusnikah; 
                                    boolean lastEmpty;
                                    if(text != null) {
                                       if(text.length() == 0) {
                                          lastEmpty = true;
                                       } else {
                                          lastEmpty = false;
                                       }
                                    } else {
                                       lastEmpty = true;
                                    }
                                    if(!Boolean.valueOf(lastEmpty).booleanValue()) {
                                       result = true;
                                       return Boolean.valueOf(result);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
        
            // Every path that finds an empty field ends here, so the method never returns null.
            result = false;
            
            return Boolean.valueOf(result);
        }
        
            /**
             * Checks eight kriteriaJson values: bentukFisik, warnaKulit, tinggiBadan, beratBadan,
             * usia, domisili, suku, statusPernikahan. A null kriteriaJson turns each read into
             * null, so the first test already marks the section empty.
             */
            public Boolean isKriteriaComplete(){
                boolean result;
                
                CharSequence text = this.kriteriaJson != null ? this.kriteriaJson.getBentukFisik() : null;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                // Unlike the sibling checks, these blocks are in sequence rather than nested; once
                // empty becomes true, every later block is skipped because each one is guarded by
                // !empty, so the first gap still decides the result.
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.kriteriaJson != null ? this.kriteriaJson.getWarnaKulit() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                }
                
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.kriteriaJson != null ? this.kriteriaJson.getTinggiBadan() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                }
                    
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.kriteriaJson != null ? this.kriteriaJson.getBeratBadan() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                }
                      
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.kriteriaJson != null ? this.kriteriaJson.getUsia() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                }
                         
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.kriteriaJson != null ? this.kriteriaJson.getDomisili() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                }
                           
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.kriteriaJson != null ? this.kriteriaJson.getSuku() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                }
                                    
                // Only when all seven earlier values are non-empty does the statusPernikahan test
                // run, and only a non-empty value there returns true.
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.kriteriaJson != null ? this.kriteriaJson.getStatusPernikahan() : null;
                    
                   boolean lastEmpty;
                   if(text != null) {
                      if(text.length() == 0) {
                         lastEmpty = true;
                      } else {
                         lastEmpty = false;
                      }
                   } else {
                      lastEmpty = true;
                   }
                   if(!Boolean.valueOf(lastEmpty).booleanValue()) {
                      result = true;
                      return Boolean.valueOf(result);
                   }
                }
            
                result = false;
            
                return Boolean.valueOf(result);
            }
        
            /**
             * Combines the top-level pendidikan string with three pendidikanJson values, hafalan,
             * keahlian and prestasi, all of which must be non-empty.
             */
            public Boolean isPendidikanComplete(){
                boolean result;
                CharSequence text = this.pendidikan;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                if(!Boolean.valueOf(empty).booleanValue()) {
                    // A null pendidikanJson gives a null text, which counts as empty, so a profile
                    // with only the top-level pendidikan string returns false.
                    text = pendidikanJson != null ? this.pendidikanJson.getHafalan() : null;
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                   if(!Boolean.valueOf(empty).booleanValue()) {
                        text = this.pendidikanJson != null ? this.pendidikanJson.getKeahlian() : null;
                        
                       if(text != null) {
                          if(text.length() == 0) {
                             empty = true;
                          } else {
                             empty = false;
                          }
                       } else {
                          empty = true;
                       }
                       if(!Boolean.valueOf(empty).booleanValue()) {
                            text = this.pendidikanJson != null ? this.pendidikanJson.getPrestasi() : null;
                            
                           boolean lastEmpty;
                           if(text != null) {
                              if(text.length() == 0) {
                                 lastEmpty = true;
                              } else {
                                 lastEmpty = false;
                              }
                           } else {
                              lastEmpty = true;
                           }
                           if(!Boolean.valueOf(lastEmpty).booleanValue()) {
                              result = true;
                              return Boolean.valueOf(result);
                           }
                       }
                   }
                }
            
                result = false;
            
                return Boolean.valueOf(result);
            }
        
            /**
             * True only when visiMisiJson is present and both visi and misi are non-empty; a null
             * section fails at the first test.
             */
            public Boolean isVisiMisiComplete(){
                boolean result;
                CharSequence text = this.visiMisiJson != null ? this.visiMisiJson.getVisi() : null;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.visiMisiJson != null ? this.visiMisiJson.getMisi() : null;
                
                   boolean lastEmpty;
                   if(text != null) {
                      if(text.length() == 0) {
                         lastEmpty = true;
                      } else {
                         lastEmpty = false;
                      }
                   } else {
                      lastEmpty = true;
                   }
                   if(!Boolean.valueOf(lastEmpty).booleanValue()) {
                      result = true;
                      return Boolean.valueOf(result);
                   }
                }
            
                result = false;
            
                return Boolean.valueOf(result);
            }
            

        /**
         * Uses two top-level strings, not a section object: pekerjaan first, then
         * pekerjaanDeskripsi, both of which must be non-empty.
         */
        public Boolean isPekerjaanComplete(){
                boolean result;
                CharSequence text = this.pekerjaan;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.pekerjaanDeskripsi;
                
                   boolean lastEmpty;
                   if(text != null) {
                      if(text.length() == 0) {
                         lastEmpty = true;
                      } else {
                         lastEmpty = false;
                      }
                   } else {
                      lastEmpty = true;
                   }
                   if(!Boolean.valueOf(lastEmpty).booleanValue()) {
                      result = true;
                      return Boolean.valueOf(result);
                   }
                }
            
                result = false;
            
                return Boolean.valueOf(result);
            }

            /**
             * True only when pertanyaanJson exists and both pertanyaan1 and pertanyaan2 have at
             * least one character.
             */
            public Boolean isPertanyaanComplete(){
                boolean result;
                
                CharSequence text = this.pertanyaanJson != null ? this.pertanyaanJson.getPertanyaan1() : null;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.pertanyaanJson != null ? this.pertanyaanJson.getPertanyaan2() : null;
                   boolean lastEmpty;
                   if(text != null) {
                      if(text.length() == 0) {
                         lastEmpty = true;
                      } else {
                         lastEmpty = false;
                      }
                   } else {
                      lastEmpty = true;
                   }
                   if(!Boolean.valueOf(lastEmpty).booleanValue()) {
                      result = true;
                      return Boolean.valueOf(result);
                   }
                }
                
                result = false;
            
                return Boolean.valueOf(result);
            }

        /**
         * Requires seven persiapanJson values in order: restu, ilmu, acara, domisili,
         * jangkaPendek, jangka, jangkaPanjang. The first empty or null one ends the chain with
         * false.
         */
        public Boolean isPersiapanComplete(){
                boolean result;
                CharSequence text = this.persiapanJson != null ? this.persiapanJson.getRestu() : null;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.persiapanJson != null ? this.persiapanJson.getIlmu() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                   if(!Boolean.valueOf(empty).booleanValue()) {
                       text = this.persiapanJson != null ? this.persiapanJson.getAcara() : null;
                  
                    if(text != null) {
                       if(text.length() == 0) {
                          empty = true;
                       } else {
                          empty = false;
                       }
                    } else {
                       empty = true;
                    }
                    if(!Boolean.valueOf(empty).booleanValue()) {
                       text = this.persiapanJson != null ? this.persiapanJson.getDomisili() : null;
                      
                       if(text != null) {
                          if(text.length() == 0) {
                             empty = true;
                          } else {
                             empty = false;
                          }
                       } else {
                          empty = true;
                       }
                       if(!Boolean.valueOf(empty).booleanValue()) {
                            text = this.persiapanJson != null ? this.persiapanJson.getJangkaPendek() : null;
                            
                          if(text != null) {
                             if(text.length() == 0) {
                                empty = true;
                             } else {
                                empty = false;
                             }
                          } else {
                             empty = true;
                          }
                          if(!Boolean.valueOf(empty).booleanValue()) {
                            // jangka is a separate getter from jangkaPendek and jangkaPanjang, and
                            // all three must be filled.
                            text = this.persiapanJson != null ? this.persiapanJson.getJangka() : null;
                            
                             if(text != null) {
                                if(text.length() == 0) {
                                   empty = true;
                                } else {
                                   empty = false;
                                }
                             } else {
                                empty = true;
                             }
                             if(!Boolean.valueOf(empty).booleanValue()) {
                                text = this.persiapanJson != null ? this.persiapanJson.getJangkaPanjang() : null;
                                
                                if(text != null) {
                                   if(text.length() == 0) {
                                      empty = true;
                                   } else {
                                      empty = false;
                                   }
                                } else {
                                   empty = true;
                                }
                                if(!Boolean.valueOf(empty).booleanValue()) {
                                   result = true;
                                   return Boolean.valueOf(result);
                                }     
                             }
                          }
                       }
                    }
                   }
                }
            
                result = false;
            
                return Boolean.valueOf(result);
            }

        /**
         * Requires five agamaJson values: aqidah, ulama, kajian, olahragaSunnah, madzab. The
         * top-level agama string is checked by isBiodataComplete, not here.
         */
        public Boolean isKeagamaanComplete(){
                boolean result;
                
                CharSequence text = this.agamaJson != null ? this.agamaJson.getAqidah() : null;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.agamaJson != null ? this.agamaJson.getUlama() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                   if(!Boolean.valueOf(empty).booleanValue()) {
                       text = this.agamaJson != null ? this.agamaJson.getKajian() : null;
                   
                    if(text != null) {
                       if(text.length() == 0) {
                          empty = true;
                       } else {
                          empty = false;
                       }
                    } else {
                       empty = true;
                    }
                    if(!Boolean.valueOf(empty).booleanValue()) {
                       text = this.agamaJson != null ? this.agamaJson.getOlahragaSunnah() : null;
                       
                      if(text != null) {
                         if(text.length() == 0) {
                            empty = true;
                         } else {
                            empty = false;
                         }
                      } else {
                         empty = true;
                      }
                      if(!Boolean.valueOf(empty).booleanValue()) {
                            text = this.agamaJson != null ? this.agamaJson.getMadzab() : null;
                            
                          boolean lastEmpty;
                          if(text != null) {
                             if(text.length() == 0) {
                                lastEmpty = true;
                             } else {
                                lastEmpty = false;
                             }
                          } else {
                             lastEmpty = true;
                          }
                          if(!Boolean.valueOf(lastEmpty).booleanValue()) {
                             result = true;
                             return Boolean.valueOf(result);
                          }
                      }
                    }
                   }
                }
            
                result = false;
            
                return Boolean.valueOf(result);
            }

        /**
         * Requires five keluargaJson values: ayah, ibu, anakKe, dariSaudara, domisili. The
         * top-level anakke and darisaudara strings play no part.
         */
        public Boolean isKeluargaComplete(){
                boolean result;
                CharSequence text = this.keluargaJson != null ? this.keluargaJson.getAyah() : null;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.keluargaJson != null ? this.keluargaJson.getIbu() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                   if(!Boolean.valueOf(empty).booleanValue()) {
                       text = this.keluargaJson != null ? this.keluargaJson.getAnakKe() : null;
                   
                    if(text != null) {
                       if(text.length() == 0) {
                          empty = true;
                       } else {
                          empty = false;
                       }
                    } else {
                       empty = true;
                    }
                    if(!Boolean.valueOf(empty).booleanValue()) {
                       text = this.keluargaJson != null ? this.keluargaJson.getDariSaudara() : null;
                       
                      if(text != null) {
                         if(text.length() == 0) {
                            empty = true;
                         } else {
                            empty = false;
                         }
                      } else {
                         empty = true;
                      }
                      if(!Boolean.valueOf(empty).booleanValue()) {
                            text = this.keluargaJson != null ? this.keluargaJson.getDomisili() : null;
                            
                          boolean lastEmpty;
                          if(text != null) {
                             if(text.length() == 0) {
                                lastEmpty = true;
                             } else {
                                lastEmpty = false;
                             }
                          } else {
                             lastEmpty = true;
                          }
                          if(!Boolean.valueOf(lastEmpty).booleanValue()) {
                             result = true;
                             return Boolean.valueOf(result);
                          }
                      }
                    }
                   }
                }
            
                result = false;
                return Boolean.valueOf(result);
            }

        /**
         * Requires four finansialJson values: rumah, kendaraan, tabungan, rencana. A null section
         * fails at rumah.
         */
        public Boolean isFinansialComplete(){
                boolean result;
                
                CharSequence text = this.finansialJson != null ? this.finansialJson.getRumah() : null;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.finansialJson != null ? this.finansialJson.getKendaraan() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                   if(!Boolean.valueOf(empty).booleanValue()) {
                       text = this.finansialJson != null ? this.finansialJson.getTabungan() : null;
                   
                    if(text != null) {
                       if(text.length() == 0) {
                          empty = true;
                       } else {
                          empty = false;
                       }
                    } else {
                       empty = true;
                    }
                    if(!Boolean.valueOf(empty).booleanValue()) {
                       text = this.finansialJson != null ? this.finansialJson.getRencana() : null;
                       
                      if(text != null) {
                         if(text.length() == 0) {
                            empty = true;
                         } else {
                            empty = false;
                         }
                      } else {
                         empty = true;
                      }
                      if(!Boolean.valueOf(empty).booleanValue()) {
                            result = true;
                            return Boolean.valueOf(result);                
                      }
                    }
                   }
                }
            
                result = false;  
                return Boolean.valueOf(result);
            }

        /**
         * Requires seven fisikJson values: bentukFisik, warnaKulit, tipeRambut, warnaRambut,
         * warnaMata, tinggiBadan, beratBadan. The top-level berat, tinggi and tipebadan fields are
         * not consulted.
         */
        public Boolean isFisikComplete(){
                boolean result;
                
                CharSequence text = this.fisikJson != null ? this.fisikJson.getBentukFisik() : null;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.fisikJson != null ? this.fisikJson.getWarnaKulit() : null;
                    
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                   if(!Boolean.valueOf(empty).booleanValue()) {
                       text = this.fisikJson != null ? this.fisikJson.getTipeRambut() : null;
                   
                    if(text != null) {
                       if(text.length() == 0) {
                          empty = true;
                       } else {
                          empty = false;
                       }
                    } else {
                       empty = true;
                    }
                    if(!Boolean.valueOf(empty).booleanValue()) {
                       text = this.fisikJson != null ? this.fisikJson.getWarnaRambut() : null;
                       
                      if(text != null) {
                         if(text.length() == 0) {
                            empty = true;
                         } else {
                            empty = false;
                         }
                      } else {
                         empty = true;
                      }
                      if(!Boolean.valueOf(empty).booleanValue()) {
                            text = this.fisikJson != null ? this.fisikJson.getWarnaMata() : null;
                            
                          if(text != null) {
                             if(text.length() == 0) {
                                empty = true;
                             } else {
                                empty = false;
                             }
                          } else {
                             empty = true;
                          }
                          if(!Boolean.valueOf(empty).booleanValue()) {
                                    text = this.fisikJson != null ? this.fisikJson.getTinggiBadan() : null;
                                    
                                  if(text != null) {
                                     if(text.length() == 0) {
                                        empty = true;
                                     } else {
                                        empty = false;
                                     }
                                  } else {
                                     empty = true;
                                  }
                                  if(!Boolean.valueOf(empty).booleanValue()) {
                                            text = this.fisikJson != null ? this.fisikJson.getBeratBadan() : null;
                                            
                                          if(text != null) {
                                             if(text.length() == 0) {
                                                empty = true;
                                             } else {
                                                empty = false;
                                             }
                                          } else {
                                             empty = true;
                                          }
                                          if(!Boolean.valueOf(empty).booleanValue()) {
                                             result = true;
                                             return Boolean.valueOf(result);
                                          }  
                                  }
                          }  
                      }
                    }
                   }
                }
            
                result = false;
                return Boolean.valueOf(result);
            }

        /**
         * The longest section check, with ten pribadiJson values: orangTerdekat, sayaSukai,
         * tidakSukai, sifatPositif, sifatNegatif, ketikaMarah, pemicuAmarah, waktuLuang, merokok,
         * bertato. Each must be non-empty.
         */
        public Boolean isPribadiComplete(){
                boolean result;
                CharSequence text = this.pribadiJson != null ? this.pribadiJson.getOrangTerdekat() : null;
                
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                if(!Boolean.valueOf(empty).booleanValue()) {
                    text = this.pribadiJson != null ? this.pribadiJson.getSayaSukai() : null;
                
                   if(text != null) {
                      if(text.length() == 0) {
                         empty = true;
                      } else {
                         empty = false;
                      }
                   } else {
                      empty = true;
                   }
                   if(!Boolean.valueOf(empty).booleanValue()) {
                        text = this.pribadiJson != null ? this.pribadiJson.getTidakSukai() : null;
                        
                       if(text != null) {
                          if(text.length() == 0) {
                             empty = true;
                          } else {
                             empty = false;
                          }
                       } else {
                          empty = true;
                       }
                       if(!Boolean.valueOf(empty).booleanValue()) {
                            text = this.pribadiJson != null ? this.pribadiJson.getSifatPositif() : null;
                            
                          if(text != null) {
                             if(text.length() == 0) {
                                empty = true;
                             } else {
                                empty = false;
                             }
                          } else {
                             empty = true;
                          }
                          if(!Boolean.valueOf(empty).booleanValue()) {
                           text = this.pribadiJson != null ? this.pribadiJson.getSifatNegatif() : null;
                           
                             if(text != null) {
                                if(text.length() == 0) {
                                   empty = true;
                                } else {
                                   empty = false;
                                }
                             } else {
                                empty = true;
                             }
                             if(!Boolean.valueOf(empty).booleanValue()) {
                                text = this.pribadiJson != null ? this.pribadiJson.getKetikaMarah() : null;
                           
                                if(text != null) {
                                   if(text.length() == 0) {
                                      empty = true;
                                   } else {
                                      empty = false;
                                   }
                                } else {
                                   empty = true;
                                }
                                if(!Boolean.valueOf(empty).booleanValue()) {
                                   text = this.pribadiJson != null ? this.pribadiJson.getPemicuAmarah() : null;
                                   
                                  if(text != null) {
                                     if(text.length() == 0) {
                                        empty = true;
                                     } else {
                                        empty = false;
                                     }
                                  } else {
                                     empty = true;
                                  }
                                  if(!Boolean.valueOf(empty).booleanValue()) {
                                            text = this.pribadiJson != null ? this.pribadiJson.getWaktuLuang() : null;
                                            
                                          if(text != null) {
                                             if(text.length() == 0) {
                                                empty = true;
                                             } else {
                                                empty = false;
                                             }
                                          } else {
                                             empty = true;
                                          }
                                          if(!Boolean.valueOf(empty).booleanValue()) {
                                              text = this.pribadiJson != null ? this.pribadiJson.getMerokok() : null;
                                              
                                            if(text != null) {
                                               if(text.length() == 0) {
                                                  empty = true;
                                               } else {
                                                  empty = false;
                                               }
                                            } else {
                                               empty = true;
                                            }
                                            if(!Boolean.valueOf(empty).booleanValue()) {
                                                text = this.pribadiJson != null ? this.pribadiJson.getBertato() : null;
                                                
                                              boolean lastEmpty;
                                              if(text != null) {
                                                 if(text.length() == 0) {
                                                    lastEmpty = true;
                                                 } else {
                                                    lastEmpty = false;
                                                 }
                                              } else {
                                                 lastEmpty = true;
                                              }
                                              if(!Boolean.valueOf(lastEmpty).booleanValue()) {
                                                 result = true;
                                                 return Boolean.valueOf(result);
                                              }  
                                            } 
                                          }
                                  }
                                } 
                             }
                          } 
                       }
                   }
                } 
            
                result = false;
                return Boolean.valueOf(result);
            }

        /**
         * Checks only informasiJson.getInformasi(); a null section or a null or empty value gives
         * false.
         */
        public Boolean isInformasiComplete(){
                CharSequence text = this.informasiJson != null ? this.informasiJson.getInformasi() : null;
                boolean empty;
                if(text != null) {
                   if(text.length() == 0) {
                      empty = true;
                   } else {
                      empty = false;
                   }
                } else {
                   empty = true;
                }
                // The flag is flipped before returning, so the variable named empty ends up
                // holding "is filled": text "x" leaves it true, and a null text leaves it false.
                if(Boolean.valueOf(empty).booleanValue()) {
                   empty = false;
                } else {
                   empty = true;
                }
                return Boolean.valueOf(empty);
            }

        /**
         * Like the other Trimmed getters: formatText for non-null bio, "" for null, with empty
         * text still passed to formatText.
         */
        public String getBioTrimmed(){
                if(this.bio != null){
                    return ApiClient.formatText(bio);
                }
                return "";
        }
        
                /**
                 * Returning 0 reports no special contents such as file descriptors in the
                 * flattened form.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }
                
                /**
                 * Writes the fields in a fixed order that the Parcel constructor must read back
                 * identically; Strings use writeString and boxed Integers use writeValue, and both
                 * kinds write null as a marker the reader recognizes.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int flags) {
                            parcel.writeString(this.agama);
                            parcel.writeString(this.alamat);
                            parcel.writeString(this.anakke);
                            parcel.writeString(this.berat);
                            parcel.writeString(this.bertato);
                            parcel.writeString(this.bio);
                            // writeValue stores a type tag before the number, which is what lets
                            // the reader tell an Integer from a written null.
                            parcel.writeValue(this.cardVerified);
                            parcel.writeString(this.createdAt);
                            parcel.writeString(this.darisaudara);
                            parcel.writeString(this.deletedAt);
                            parcel.writeString(this.device);
                            parcel.writeString(this.email);
                            parcel.writeString(this.fireid);
                            parcel.writeString(this.foto1);
                            parcel.writeString(this.foto2);
                            parcel.writeString(this.foto3);
                            parcel.writeString(this.foto4);
                            parcel.writeString(this.foto5);
                            parcel.writeString(this.foto6);
                            parcel.writeString(this.informasi_tambahan);
                            parcel.writeString(this.hasilTes);
                            parcel.writeString(this.hobi);
                            parcel.writeValue(this.iduser);
                            parcel.writeValue(this.isActive);
                            parcel.writeValue(this.isBlur);
                            parcel.writeValue(this.isComplete);
                            // isDeleted goes through writeString because it is a String, matching
                            // the readString call on the reading side.
                            parcel.writeString(this.isDeleted);
                            parcel.writeValue(this.isReport);
                            parcel.writeValue(this.isVerified);
                            parcel.writeString(this.jeniskelamin);
                            parcel.writeString(this.kesiapanmenikah);
                            parcel.writeString(this.kota);
                            parcel.writeString(this.kriteriapasangan);
                            parcel.writeString(this.lastLogin);
                            parcel.writeString(this.latitude);
                            parcel.writeString(this.longitude);
                            parcel.writeString(this.memilikianak);
                            parcel.writeString(this.merokok);
                            // The writer moves from nama straight to pekerjaan, and negara is the
                            // one field that never enters the Parcel.
                            parcel.writeString(this.nama);
                            parcel.writeString(this.pekerjaan);
                            parcel.writeString(this.pekerjaanDeskripsi);
                            parcel.writeString(this.pendidikan);
                            parcel.writeString(this.phone);
                            parcel.writeString(this.regid);
                            parcel.writeValue(this.showme);
                            parcel.writeString(this.statusnikah);
                            parcel.writeString(this.suku);
                            parcel.writeString(this.tanggallahir);
                            parcel.writeString(this.targetmenikah);
                            parcel.writeString(this.tinggi);
                            parcel.writeString(this.tipebadan);
                            parcel.writeString(this.token);
                            parcel.writeString(this.updatedAt);
                            // Each section object must implement Parcelable for this call to
                            // compile. writeParcelable records the object's class name and then
                            // its contents, or a null marker. The flag 1 is
                            // PARCELABLE_WRITE_RETURN_VALUE.
                            parcel.writeParcelable(this.pendidikanJson, 1); 
                            parcel.writeParcelable(this.visiMisiJson, 1); 
                            parcel.writeParcelable(this.kriteriaJson, 1); 
                            parcel.writeParcelable(this.pertanyaanJson, 1); 
                            parcel.writeParcelable(this.pribadiJson, 1); 
                            parcel.writeParcelable(this.fisikJson, 1); 
                            parcel.writeParcelable(this.keluargaJson, 1); 
                            parcel.writeParcelable(this.agamaJson, 1); 
                            parcel.writeParcelable(this.finansialJson, 1); 
                            parcel.writeParcelable(this.persiapanJson, 1); 
                            parcel.writeParcelable(this.informasiJson, 1); 
                            // The seven trailing Integers, jarak through fav_count, are written as
                            // tagged values so that nulls survive.
                            parcel.writeValue(this.jarak);
                            parcel.writeValue(this.score);
                            parcel.writeValue(this.request1);
                            parcel.writeValue(this.request2);
                            parcel.writeValue(this.taaruf_only);
                            parcel.writeValue(this.siap_taaruf);
                            parcel.writeValue(this.fav_count);
                }

                /**
                 * Because the class is final, the instanceof test keeps equals symmetric. All 72
                 * fields take part, including token, lastLogin and updatedAt, so two copies of the
                 * same user taken at different times usually compare unequal.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof ProfileJSON)) {
                        return false;
                    }
                    ProfileJSON other = (ProfileJSON) o;
                    // The && chain stops at the first differing field in declaration order, and
                    // Objects.equals treats two nulls as equal. Nested sections compare through
                    // their own equals.
                    return Objects.equals(agama, other.agama)
                            && Objects.equals(alamat, other.alamat)
                            && Objects.equals(anakke, other.anakke)
                            && Objects.equals(berat, other.berat)
                            && Objects.equals(bertato, other.bertato)
                            && Objects.equals(bio, other.bio)
                            && Objects.equals(cardVerified, other.cardVerified)
                            && Objects.equals(createdAt, other.createdAt)
                            && Objects.equals(darisaudara, other.darisaudara)
                            && Objects.equals(deletedAt, other.deletedAt)
                            && Objects.equals(device, other.device)
                            && Objects.equals(email, other.email)
                            && Objects.equals(fireid, other.fireid)
                            && Objects.equals(foto1, other.foto1)
                            && Objects.equals(foto2, other.foto2)
                            && Objects.equals(foto3, other.foto3)
                            && Objects.equals(foto4, other.foto4)
                            && Objects.equals(foto5, other.foto5)
                            && Objects.equals(foto6, other.foto6)
                            && Objects.equals(informasi_tambahan, other.informasi_tambahan)
                            && Objects.equals(hasilTes, other.hasilTes)
                            && Objects.equals(hobi, other.hobi)
                            && Objects.equals(iduser, other.iduser)
                            && Objects.equals(isActive, other.isActive)
                            && Objects.equals(isBlur, other.isBlur)
                            && Objects.equals(isComplete, other.isComplete)
                            && Objects.equals(isDeleted, other.isDeleted)
                            && Objects.equals(isReport, other.isReport)
                            && Objects.equals(isVerified, other.isVerified)
                            && Objects.equals(jeniskelamin, other.jeniskelamin)
                            && Objects.equals(kesiapanmenikah, other.kesiapanmenikah)
                            && Objects.equals(kota, other.kota)
                            && Objects.equals(kriteriapasangan, other.kriteriapasangan)
                            && Objects.equals(lastLogin, other.lastLogin)
                            && Objects.equals(latitude, other.latitude)
                            && Objects.equals(longitude, other.longitude)
                            && Objects.equals(memilikianak, other.memilikianak)
                            && Objects.equals(merokok, other.merokok)
                            && Objects.equals(nama, other.nama)
                            && Objects.equals(negara, other.negara)
                            && Objects.equals(pekerjaan, other.pekerjaan)
                            && Objects.equals(pekerjaanDeskripsi, other.pekerjaanDeskripsi)
                            && Objects.equals(pendidikan, other.pendidikan)
                            && Objects.equals(phone, other.phone)
                            && Objects.equals(regid, other.regid)
                            && Objects.equals(showme, other.showme)
                            && Objects.equals(statusnikah, other.statusnikah)
                            && Objects.equals(suku, other.suku)
                            && Objects.equals(tanggallahir, other.tanggallahir)
                            && Objects.equals(targetmenikah, other.targetmenikah)
                            && Objects.equals(tinggi, other.tinggi)
                            && Objects.equals(tipebadan, other.tipebadan)
                            && Objects.equals(token, other.token)
                            && Objects.equals(updatedAt, other.updatedAt)
                            && Objects.equals(pendidikanJson, other.pendidikanJson)
                            && Objects.equals(visiMisiJson, other.visiMisiJson)
                            && Objects.equals(kriteriaJson, other.kriteriaJson)
                            && Objects.equals(pertanyaanJson, other.pertanyaanJson)
                            && Objects.equals(pribadiJson, other.pribadiJson)
                            && Objects.equals(fisikJson, other.fisikJson)
                            && Objects.equals(keluargaJson, other.keluargaJson)
                            && Objects.equals(agamaJson, other.agamaJson)
                            && Objects.equals(finansialJson, other.finansialJson)
                            && Objects.equals(persiapanJson, other.persiapanJson)
                            && Objects.equals(informasiJson, other.informasiJson)
                            && Objects.equals(jarak, other.jarak)
                            && Objects.equals(score, other.score)
                            && Objects.equals(request1, other.request1)
                            && Objects.equals(request2, other.request2)
                            && Objects.equals(taaruf_only, other.taaruf_only)
                            && Objects.equals(siap_taaruf, other.siap_taaruf)
                            && Objects.equals(fav_count, other.fav_count);
                }

                /**
                 * Hashes exactly the fields that equals compares, so equal objects get equal
                 * hashes. int arithmetic wraps on overflow, which is expected and harmless for a
                 * hash.
                 */
                @Override
                public int hashCode() {
                    // A null field contributes 0. With every field null the result is 0; with only
                    // agama set it is agama.hashCode() multiplied by 31 once for each of the 71
                    // later fields, wrapped to 32 bits.
                    int result = agama != null ? agama.hashCode() : 0;
                    result = 31 * result + (alamat != null ? alamat.hashCode() : 0);
                    result = 31 * result + (anakke != null ? anakke.hashCode() : 0);
                    result = 31 * result + (berat != null ? berat.hashCode() : 0);
                    result = 31 * result + (bertato != null ? bertato.hashCode() : 0);
                    result = 31 * result + (bio != null ? bio.hashCode() : 0);
                    result = 31 * result + (cardVerified != null ? cardVerified.hashCode() : 0);
                    result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
                    result = 31 * result + (darisaudara != null ? darisaudara.hashCode() : 0);
                    result = 31 * result + (deletedAt != null ? deletedAt.hashCode() : 0);
                    result = 31 * result + (device != null ? device.hashCode() : 0);
                    result = 31 * result + (email != null ? email.hashCode() : 0);
                    result = 31 * result + (fireid != null ? fireid.hashCode() : 0);
                    result = 31 * result + (foto1 != null ? foto1.hashCode() : 0);
                    result = 31 * result + (foto2 != null ? foto2.hashCode() : 0);
                    result = 31 * result + (foto3 != null ? foto3.hashCode() : 0);
                    result = 31 * result + (foto4 != null ? foto4.hashCode() : 0);
                    result = 31 * result + (foto5 != null ? foto5.hashCode() : 0);
                    result = 31 * result + (foto6 != null ? foto6.hashCode() : 0);
                    result = 31 * result + (informasi_tambahan != null ? informasi_tambahan.hashCode() : 0);
                    result = 31 * result + (hasilTes != null ? hasilTes.hashCode() : 0);
                    result = 31 * result + (hobi != null ? hobi.hashCode() : 0);
                    result = 31 * result + (iduser != null ? iduser.hashCode() : 0);
                    result = 31 * result + (isActive != null ? isActive.hashCode() : 0);
                    result = 31 * result + (isBlur != null ? isBlur.hashCode() : 0);
                    result = 31 * result + (isComplete != null ? isComplete.hashCode() : 0);
                    result = 31 * result + (isDeleted != null ? isDeleted.hashCode() : 0);
                    result = 31 * result + (isReport != null ? isReport.hashCode() : 0);
                    result = 31 * result + (isVerified != null ? isVerified.hashCode() : 0);
                    result = 31 * result + (jeniskelamin != null ? jeniskelamin.hashCode() : 0);
                    result = 31 * result + (kesiapanmenikah != null ? kesiapanmenikah.hashCode() : 0);
                    result = 31 * result + (kota != null ? kota.hashCode() : 0);
                    result = 31 * result + (kriteriapasangan != null ? kriteriapasangan.hashCode() : 0);
                    result = 31 * result + (lastLogin != null ? lastLogin.hashCode() : 0);
                    result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
                    result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
                    result = 31 * result + (memilikianak != null ? memilikianak.hashCode() : 0);
                    result = 31 * result + (merokok != null ? merokok.hashCode() : 0);
                    result = 31 * result + (nama != null ? nama.hashCode() : 0);
                    result = 31 * result + (negara != null ? negara.hashCode() : 0);
                    result = 31 * result + (pekerjaan != null ? pekerjaan.hashCode() : 0);
                    result = 31 * result + (pekerjaanDeskripsi != null ? pekerjaanDeskripsi.hashCode() : 0);
                    result = 31 * result + (pendidikan != null ? pendidikan.hashCode() : 0);
                    result = 31 * result + (phone != null ? phone.hashCode() : 0);
                    result = 31 * result + (regid != null ? regid.hashCode() : 0);
                    result = 31 * result + (showme != null ? showme.hashCode() : 0);
                    result = 31 * result + (statusnikah != null ? statusnikah.hashCode() : 0);
                    result = 31 * result + (suku != null ? suku.hashCode() : 0);
                    result = 31 * result + (tanggallahir != null ? tanggallahir.hashCode() : 0);
                    result = 31 * result + (targetmenikah != null ? targetmenikah.hashCode() : 0);
                    result = 31 * result + (tinggi != null ? tinggi.hashCode() : 0);
                    result = 31 * result + (tipebadan != null ? tipebadan.hashCode() : 0);
                    result = 31 * result + (token != null ? token.hashCode() : 0);
                    result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
                    result = 31 * result + (pendidikanJson != null ? pendidikanJson.hashCode() : 0);
                    result = 31 * result + (visiMisiJson != null ? visiMisiJson.hashCode() : 0);
                    result = 31 * result + (kriteriaJson != null ? kriteriaJson.hashCode() : 0);
                    result = 31 * result + (pertanyaanJson != null ? pertanyaanJson.hashCode() : 0);
                    result = 31 * result + (pribadiJson != null ? pribadiJson.hashCode() : 0);
                    result = 31 * result + (fisikJson != null ? fisikJson.hashCode() : 0);
                    result = 31 * result + (keluargaJson != null ? keluargaJson.hashCode() : 0);
                    result = 31 * result + (agamaJson != null ? agamaJson.hashCode() : 0);
                    result = 31 * result + (finansialJson != null ? finansialJson.hashCode() : 0);
                    result = 31 * result + (persiapanJson != null ? persiapanJson.hashCode() : 0);
                    result = 31 * result + (informasiJson != null ? informasiJson.hashCode() : 0);
                    result = 31 * result + (jarak != null ? jarak.hashCode() : 0);
                    result = 31 * result + (score != null ? score.hashCode() : 0);
                    result = 31 * result + (request1 != null ? request1.hashCode() : 0);
                    result = 31 * result + (request2 != null ? request2.hashCode() : 0);
                    result = 31 * result + (taaruf_only != null ? taaruf_only.hashCode() : 0);
                    result = 31 * result + (siap_taaruf != null ? siap_taaruf.hashCode() : 0);
                    result = 31 * result + (fav_count != null ? fav_count.hashCode() : 0);
                    return result;
                }

                /**
                 * Prints every field, nested sections through their own toString, so the output
                 * includes email, phone, token and coordinates as stored.
                 */
                @Override
                public String toString() {
                    return "ProfileJSON(agama=" + agama + ", alamat=" + alamat + ", anakke=" + anakke
                            + ", berat=" + berat + ", bertato=" + bertato + ", bio=" + bio
                            + ", cardVerified=" + cardVerified + ", createdAt=" + createdAt
                            + ", darisaudara=" + darisaudara + ", deletedAt=" + deletedAt + ", device=" + device
                            + ", email=" + email + ", fireid=" + fireid + ", foto1=" + foto1 + ", foto2=" + foto2
                            + ", foto3=" + foto3 + ", foto4=" + foto4 + ", foto5=" + foto5 + ", foto6=" + foto6
                            + ", informasi_tambahan=" + informasi_tambahan + ", hasilTes=" + hasilTes
                            + ", hobi=" + hobi + ", iduser=" + iduser + ", isActive=" + isActive
                            + ", isBlur=" + isBlur + ", isComplete=" + isComplete + ", isDeleted=" + isDeleted
                            + ", isReport=" + isReport + ", isVerified=" + isVerified
                            + ", jeniskelamin=" + jeniskelamin + ", kesiapanmenikah=" + kesiapanmenikah
                            + ", kota=" + kota + ", kriteriapasangan=" + kriteriapasangan
                            + ", lastLogin=" + lastLogin + ", latitude=" + latitude + ", longitude=" + longitude
                            + ", memilikianak=" + memilikianak + ", merokok=" + merokok + ", nama=" + nama
                            + ", negara=" + negara + ", pekerjaan=" + pekerjaan
                            + ", pekerjaanDeskripsi=" + pekerjaanDeskripsi + ", pendidikan=" + pendidikan
                            + ", phone=" + phone + ", regid=" + regid + ", showme=" + showme
                            + ", statusnikah=" + statusnikah + ", suku=" + suku + ", tanggallahir=" + tanggallahir
                            + ", targetmenikah=" + targetmenikah + ", tinggi=" + tinggi + ", tipebadan=" + tipebadan
                            + ", token=" + token + ", updatedAt=" + updatedAt + ", pendidikanJson=" + pendidikanJson
                            + ", visiMisiJson=" + visiMisiJson + ", kriteriaJson=" + kriteriaJson
                            + ", pertanyaanJson=" + pertanyaanJson + ", pribadiJson=" + pribadiJson
                            + ", fisikJson=" + fisikJson + ", keluargaJson=" + keluargaJson
                            + ", agamaJson=" + agamaJson + ", finansialJson=" + finansialJson
                            + ", persiapanJson=" + persiapanJson + ", informasiJson=" + informasiJson
                            + ", jarak=" + jarak + ", score=" + score + ", request1=" + request1
                            + ", request2=" + request2 + ", taaruf_only=" + taaruf_only
                            + ", siap_taaruf=" + siap_taaruf + ", fav_count=" + fav_count + ")";
                }
            
                /**
                 * Android looks up a public static field named exactly CREATOR to rebuild
                 * Parcelable objects, so the name must not change.
                 */
                public static final ProfileCreator CREATOR = new ProfileCreator();
    
        /**
         * Implements the raw Creator type and narrows both return types to ProfileJSON by
         * covariant override.
         */
        public static final class ProfileCreator implements Creator {

            /**
             * The private constructor leaves CREATOR as the only instance.
             */
            private ProfileCreator() {
            }
        
            @Override
            public ProfileJSON createFromParcel(Parcel parcel) {
               // Delegates to the Parcel constructor, so the NotImplementedError thrown there
               // reaches whoever asked the framework to rebuild the profile.
               return new ProfileJSON(parcel);
            }
         
            @Override
            public ProfileJSON[] newArray(int size) {
               // Returns an array of the requested size with every element null; the framework
               // fills the slots itself.
               return new ProfileJSON[size];
            }
         }

}
