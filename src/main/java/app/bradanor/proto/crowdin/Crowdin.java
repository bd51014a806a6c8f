package app.bradanor.proto.crowdin;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class Crowdin {

    private Crowdin() {
    }

    public interface AuthInfoOrBuilder extends MessageLiteOrBuilder {
        String getAccessToken();

        ByteString getAccessTokenBytes();

        long getExpiresAt();

        String getRefreshToken();

        ByteString getRefreshTokenBytes();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class AuthInfo extends GeneratedMessageLite<AuthInfo, AuthInfo.Builder> implements AuthInfoOrBuilder {
        public static final int ACCESSTOKEN_FIELD_NUMBER = 1;
        public static final int EXPIRESAT_FIELD_NUMBER = 3;
        private static final AuthInfo DEFAULT_INSTANCE;
        private static volatile Parser<AuthInfo> PARSER = null;
        public static final int REFRESHTOKEN_FIELD_NUMBER = 2;
        private long expiresAt_;
        private String accessToken_ = "";
        private String refreshToken_ = "";

        private AuthInfo() {
        }

        @Override
        public String getAccessToken() {
            return this.accessToken_;
        }

        @Override
        public ByteString getAccessTokenBytes() {
            return ByteString.copyFromUtf8(this.accessToken_);
        }

        private void setAccessToken(String value) {
            value.getClass();
            this.accessToken_ = value;
        }

        private void clearAccessToken() {
            this.accessToken_ = getDefaultInstance().getAccessToken();
        }

        private void setAccessTokenBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.accessToken_ = value.toStringUtf8();
        }

        @Override
        public String getRefreshToken() {
            return this.refreshToken_;
        }

        @Override
        public ByteString getRefreshTokenBytes() {
            return ByteString.copyFromUtf8(this.refreshToken_);
        }

        private void setRefreshToken(String value) {
            value.getClass();
            this.refreshToken_ = value;
        }

        private void clearRefreshToken() {
            this.refreshToken_ = getDefaultInstance().getRefreshToken();
        }

        private void setRefreshTokenBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.refreshToken_ = value.toStringUtf8();
        }

        @Override
        public long getExpiresAt() {
            return this.expiresAt_;
        }

        private void setExpiresAt(long value) {
            this.expiresAt_ = value;
        }

        private void clearExpiresAt() {
            this.expiresAt_ = 0L;
        }

        public static AuthInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (AuthInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AuthInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AuthInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (AuthInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AuthInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AuthInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AuthInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AuthInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AuthInfo parseFrom(InputStream input) throws IOException {
            return (AuthInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AuthInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AuthInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (AuthInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AuthInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AuthInfo parseFrom(CodedInputStream input) throws IOException {
            return (AuthInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AuthInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AuthInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AuthInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\u0002", new Object[]{"accessToken_", "refreshToken_", "expiresAt_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<AuthInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (AuthInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            AuthInfo defaultInstance = new AuthInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(AuthInfo.class, defaultInstance);
        }

        public static AuthInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AuthInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AuthInfo, Builder> implements AuthInfoOrBuilder {
            private Builder() {
                super(AuthInfo.DEFAULT_INSTANCE);
            }

            @Override
            public String getAccessToken() {
                return ((AuthInfo) this.instance).getAccessToken();
            }

            @Override
            public ByteString getAccessTokenBytes() {
                return ((AuthInfo) this.instance).getAccessTokenBytes();
            }

            public Builder setAccessToken(String value) {
                copyOnWrite();
                ((AuthInfo) this.instance).setAccessToken(value);
                return this;
            }

            public Builder clearAccessToken() {
                copyOnWrite();
                ((AuthInfo) this.instance).clearAccessToken();
                return this;
            }

            public Builder setAccessTokenBytes(ByteString value) {
                copyOnWrite();
                ((AuthInfo) this.instance).setAccessTokenBytes(value);
                return this;
            }

            @Override
            public String getRefreshToken() {
                return ((AuthInfo) this.instance).getRefreshToken();
            }

            @Override
            public ByteString getRefreshTokenBytes() {
                return ((AuthInfo) this.instance).getRefreshTokenBytes();
            }

            public Builder setRefreshToken(String value) {
                copyOnWrite();
                ((AuthInfo) this.instance).setRefreshToken(value);
                return this;
            }

            public Builder clearRefreshToken() {
                copyOnWrite();
                ((AuthInfo) this.instance).clearRefreshToken();
                return this;
            }

            public Builder setRefreshTokenBytes(ByteString value) {
                copyOnWrite();
                ((AuthInfo) this.instance).setRefreshTokenBytes(value);
                return this;
            }

            @Override
            public long getExpiresAt() {
                return ((AuthInfo) this.instance).getExpiresAt();
            }

            public Builder setExpiresAt(long value) {
                copyOnWrite();
                ((AuthInfo) this.instance).setExpiresAt(value);
                return this;
            }

            public Builder clearExpiresAt() {
                copyOnWrite();
                ((AuthInfo) this.instance).clearExpiresAt();
                return this;
            }
        }
    }

    public interface DatabaseOrBuilder extends MessageLiteOrBuilder {
        boolean containsETag(String str);

        @Deprecated
        Map<String, String> getETag();

        int getETagCount();

        Map<String, String> getETagMap();

        String getETagOrDefault(String str, String str2);

        String getETagOrThrow(String str);

        AuthInfo getAuthInfo();

        boolean hasAuthInfo();
    }

    public static final class Database extends GeneratedMessageLite<Database, Database.Builder> implements DatabaseOrBuilder {
        public static final int AUTHINFO_FIELD_NUMBER = 2;
        public static final int ETAG_FIELD_NUMBER = 1;
        private static final Database DEFAULT_INSTANCE;
        private static volatile Parser<Database> PARSER;
        private int bitField0_;
        private AuthInfo authInfo_;
        private MapFieldLite<String, String> eTag_ = MapFieldLite.emptyMapField();

        private Database() {
        }

        private MapFieldLite<String, String> internalGetETag() {
            return this.eTag_;
        }

        private MapFieldLite<String, String> internalGetMutableETag() {
            if (!this.eTag_.isMutable()) {
                this.eTag_ = this.eTag_.mutableCopy();
            }
            return this.eTag_;
        }

        @Override
        public int getETagCount() {
            return internalGetETag().size();
        }

        @Override
        public boolean containsETag(String key) {
            key.getClass();
            return internalGetETag().containsKey(key);
        }

        @Override
        @Deprecated
        public Map<String, String> getETag() {
            return getETagMap();
        }

        @Override
        public Map<String, String> getETagMap() {
            return Collections.unmodifiableMap(internalGetETag());
        }

        @Override
        public String getETagOrDefault(String key, String defaultValue) {
            key.getClass();
            Map<String, String> map = internalGetETag();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getETagOrThrow(String key) {
            key.getClass();
            Map<String, String> map = internalGetETag();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            throw new IllegalArgumentException();
        }

        private Map<String, String> getMutableETagMap() {
            return internalGetMutableETag();
        }

        @Override
        public boolean hasAuthInfo() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public AuthInfo getAuthInfo() {
            AuthInfo authInfo = this.authInfo_;
            return authInfo == null ? AuthInfo.getDefaultInstance() : authInfo;
        }

        private void setAuthInfo(AuthInfo value) {
            value.getClass();
            this.authInfo_ = value;
            this.bitField0_ |= 1;
        }

        private void mergeAuthInfo(AuthInfo value) {
            value.getClass();
            AuthInfo authInfo = this.authInfo_;
            if (authInfo != null && authInfo != AuthInfo.getDefaultInstance()) {
                this.authInfo_ = AuthInfo.newBuilder(this.authInfo_).mergeFrom(value).buildPartial();
            } else {
                this.authInfo_ = value;
            }
            this.bitField0_ |= 1;
        }

        private void clearAuthInfo() {
            this.authInfo_ = null;
            this.bitField0_ &= -2;
        }

        public static Database parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Database) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Database parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Database) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Database parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Database) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Database parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Database) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Database parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Database) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Database parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Database) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Database parseFrom(InputStream input) throws IOException {
            return (Database) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Database parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Database) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Database parseDelimitedFrom(InputStream input) throws IOException {
            return (Database) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Database parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Database) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Database parseFrom(CodedInputStream input) throws IOException {
            return (Database) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Database parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Database) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Database prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Database, Builder> implements DatabaseOrBuilder {
            private Builder() {
                super(Database.DEFAULT_INSTANCE);
            }

            @Override
            public int getETagCount() {
                return ((Database) this.instance).getETagMap().size();
            }

            @Override
            public boolean containsETag(String key) {
                key.getClass();
                return ((Database) this.instance).getETagMap().containsKey(key);
            }

            public Builder clearETag() {
                copyOnWrite();
                ((Database) this.instance).getMutableETagMap().clear();
                return this;
            }

            public Builder removeETag(String key) {
                key.getClass();
                copyOnWrite();
                ((Database) this.instance).getMutableETagMap().remove(key);
                return this;
            }

            @Override
            @Deprecated
            public Map<String, String> getETag() {
                return getETagMap();
            }

            @Override
            public Map<String, String> getETagMap() {
                return Collections.unmodifiableMap(((Database) this.instance).getETagMap());
            }

            @Override
            public String getETagOrDefault(String key, String defaultValue) {
                key.getClass();
                Map<String, String> map = ((Database) this.instance).getETagMap();
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override
            public String getETagOrThrow(String key) {
                key.getClass();
                Map<String, String> map = ((Database) this.instance).getETagMap();
                if (map.containsKey(key)) {
                    return map.get(key);
                }
                throw new IllegalArgumentException();
            }

            public Builder putETag(String key, String value) {
                key.getClass();
                value.getClass();
                copyOnWrite();
                ((Database) this.instance).getMutableETagMap().put(key, value);
                return this;
            }

            public Builder putAllETag(Map<String, String> values) {
                copyOnWrite();
                ((Database) this.instance).getMutableETagMap().putAll(values);
                return this;
            }

            @Override
            public boolean hasAuthInfo() {
                return ((Database) this.instance).hasAuthInfo();
            }

            @Override
            public AuthInfo getAuthInfo() {
                return ((Database) this.instance).getAuthInfo();
            }

            public Builder setAuthInfo(AuthInfo value) {
                copyOnWrite();
                ((Database) this.instance).setAuthInfo(value);
                return this;
            }

            public Builder setAuthInfo(AuthInfo.Builder builderForValue) {
                copyOnWrite();
                ((Database) this.instance).setAuthInfo(builderForValue.build());
                return this;
            }

            public Builder mergeAuthInfo(AuthInfo value) {
                copyOnWrite();
                ((Database) this.instance).mergeAuthInfo(value);
                return this;
            }

            public Builder clearAuthInfo() {
                copyOnWrite();
                ((Database) this.instance).clearAuthInfo();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Database();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0001\u0000\u0000\u00012\u0002ဉ\u0000", new Object[]{"bitField0_", "eTag_", ETagDefaultEntryHolder.defaultEntry, "authInfo_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Database> parser = PARSER;
                    if (parser == null) {
                        synchronized (Database.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            Database defaultInstance = new Database();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Database.class, defaultInstance);
        }

        public static Database getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Database> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final class ETagDefaultEntryHolder {
            static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }
}
