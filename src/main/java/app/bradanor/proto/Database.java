package app.bradanor.proto;

import app.bradanor.proto.BradaNor.Config;
import app.bradanor.proto.BradaNor.SyncResponse;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Database {
    private Database() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public enum AutoDownloadFirmware implements Internal.EnumLite {
        DISABLED(0),
        ENABLED_UNMETERED(1),
        ENABLED_METERED(2),
        UNRECOGNIZED(-1),
        ;

        public static final int DISABLED_VALUE = 0;
        public static final int ENABLED_UNMETERED_VALUE = 1;
        public static final int ENABLED_METERED_VALUE = 2;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AutoDownloadFirmware valueOf(int value) {
            return forNumber(value);
        }

        public static AutoDownloadFirmware forNumber(int value) {
            switch (value) {
                case 0:
                    return DISABLED;
                case 1:
                    return ENABLED_UNMETERED;
                case 2:
                    return ENABLED_METERED;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<AutoDownloadFirmware>
                internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                AutoDownloadFirmware> internalValueMap =
                new Internal.EnumLiteMap<AutoDownloadFirmware>() {
                    public AutoDownloadFirmware findValueByNumber(int number) {
                        return AutoDownloadFirmware.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
                internalGetVerifier() {
            return AutoDownloadFirmwareVerifier.INSTANCE;
        }

        private static final class AutoDownloadFirmwareVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE =
                    new AutoDownloadFirmwareVerifier();

            public boolean isInRange(int number) {
                return AutoDownloadFirmware.forNumber(number) != null;
            }
        };

        private final int value;

        private AutoDownloadFirmware(int value) {
            this.value = value;
        }
    }

    public enum ReleaseTrack implements Internal.EnumLite {
        NONE(0),
        PRODUCTION(1),
        BETA(2),
        CUSTOM(3),
        UNRECOGNIZED(-1),
        ;

        public static final int NONE_VALUE = 0;
        public static final int PRODUCTION_VALUE = 1;
        public static final int BETA_VALUE = 2;
        public static final int CUSTOM_VALUE = 3;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ReleaseTrack valueOf(int value) {
            return forNumber(value);
        }

        public static ReleaseTrack forNumber(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return PRODUCTION;
                case 2:
                    return BETA;
                case 3:
                    return CUSTOM;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ReleaseTrack>
                internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ReleaseTrack> internalValueMap =
                new Internal.EnumLiteMap<ReleaseTrack>() {
                    public ReleaseTrack findValueByNumber(int number) {
                        return ReleaseTrack.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
                internalGetVerifier() {
            return ReleaseTrackVerifier.INSTANCE;
        }

        private static final class ReleaseTrackVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE =
                    new ReleaseTrackVerifier();

            public boolean isInRange(int number) {
                return ReleaseTrack.forNumber(number) != null;
            }
        };

        private final int value;

        private ReleaseTrack(int value) {
            this.value = value;
        }
    }

    public enum ConfigCreator implements Internal.EnumLite {
        ADMIN(0),
        SETTINGS(1),
        DEBUG(2),
        TROUBLESHOOTING(3),
        AUTO(4),
        OTA(5),
        SETUP(6),
        UNKNOWN(7),
        UNRECOGNIZED(-1),
        ;

        public static final int ADMIN_VALUE = 0;
        public static final int SETTINGS_VALUE = 1;
        public static final int DEBUG_VALUE = 2;
        public static final int TROUBLESHOOTING_VALUE = 3;
        public static final int AUTO_VALUE = 4;
        public static final int OTA_VALUE = 5;
        public static final int SETUP_VALUE = 6;
        public static final int UNKNOWN_VALUE = 7;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ConfigCreator valueOf(int value) {
            return forNumber(value);
        }

        public static ConfigCreator forNumber(int value) {
            switch (value) {
                case 0:
                    return ADMIN;
                case 1:
                    return SETTINGS;
                case 2:
                    return DEBUG;
                case 3:
                    return TROUBLESHOOTING;
                case 4:
                    return AUTO;
                case 5:
                    return OTA;
                case 6:
                    return SETUP;
                case 7:
                    return UNKNOWN;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ConfigCreator>
                internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ConfigCreator> internalValueMap =
                new Internal.EnumLiteMap<ConfigCreator>() {
                    public ConfigCreator findValueByNumber(int number) {
                        return ConfigCreator.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
                internalGetVerifier() {
            return ConfigCreatorVerifier.INSTANCE;
        }

        private static final class ConfigCreatorVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE =
                    new ConfigCreatorVerifier();

            public boolean isInRange(int number) {
                return ConfigCreator.forNumber(number) != null;
            }
        };

        private final int value;

        private ConfigCreator(int value) {
            this.value = value;
        }
    }

    public enum PreparedConfigStatus implements Internal.EnumLite {
        NOT_SET(0),
        PENDING(1),
        APPLIED(2),
        NOT_APPLIED(3),
        UNRECOGNIZED(-1),
        ;

        public static final int NOT_SET_VALUE = 0;
        public static final int PENDING_VALUE = 1;
        public static final int APPLIED_VALUE = 2;
        public static final int NOT_APPLIED_VALUE = 3;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PreparedConfigStatus valueOf(int value) {
            return forNumber(value);
        }

        public static PreparedConfigStatus forNumber(int value) {
            switch (value) {
                case 0:
                    return NOT_SET;
                case 1:
                    return PENDING;
                case 2:
                    return APPLIED;
                case 3:
                    return NOT_APPLIED;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PreparedConfigStatus>
                internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                PreparedConfigStatus> internalValueMap =
                new Internal.EnumLiteMap<PreparedConfigStatus>() {
                    public PreparedConfigStatus findValueByNumber(int number) {
                        return PreparedConfigStatus.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
                internalGetVerifier() {
            return PreparedConfigStatusVerifier.INSTANCE;
        }

        private static final class PreparedConfigStatusVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE =
                    new PreparedConfigStatusVerifier();

            public boolean isInRange(int number) {
                return PreparedConfigStatus.forNumber(number) != null;
            }
        };

        private final int value;

        private PreparedConfigStatus(int value) {
            this.value = value;
        }
    }

    public interface CertificateOrBuilder extends
            MessageLiteOrBuilder {
        String getHash();

        ByteString
        getHashBytes();

        long getExpirationDate();

        ByteString getData();

    }

    public static final class Certificate
            extends GeneratedMessageLite<
            Certificate, Certificate.Builder> implements
            CertificateOrBuilder {
        public static final int HASH_FIELD_NUMBER = 1;
        public static final int EXPIRATION_DATE_FIELD_NUMBER = 2;
        public static final int DATA_FIELD_NUMBER = 3;
        private String hash_ = "";
        private long expirationDate_;
        private ByteString data_ = ByteString.EMPTY;

        private Certificate() {
        }

        public static Certificate parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Certificate parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Certificate parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Certificate parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Certificate parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Certificate parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Certificate parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Certificate parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Certificate parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Certificate parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Certificate parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Certificate parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Certificate prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Certificate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Certificate> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public String getHash() {
            return hash_;
        }

        @Override
        public ByteString getHashBytes() {
            return ByteString.copyFromUtf8(hash_);
        }

        private void setHash(
                String value) {
            Objects.requireNonNull(value);

            hash_ = value;
        }

        private void clearHash() {

            hash_ = getDefaultInstance().getHash();
        }

        private void setHashBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            hash_ = value.toStringUtf8();

        }

        @Override
        public long getExpirationDate() {
            return expirationDate_;
        }

        private void setExpirationDate(long value) {

            expirationDate_ = value;
        }

        private void clearExpirationDate() {

            expirationDate_ = 0L;
        }

        @Override
        public ByteString getData() {
            return data_;
        }

        private void setData(ByteString value) {
            Objects.requireNonNull(value);

            data_ = value;
        }

        private void clearData() {

            data_ = getDefaultInstance().getData();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Certificate();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "hash_",
                            "expirationDate_",
                            "data_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000" +
                                    "\u0001\u0208\u0002\u0002\u0003\n";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Certificate> parser = PARSER;
                    if (parser == null) {
                        synchronized (Certificate.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Certificate, Builder> implements
                CertificateOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getHash() {
                return instance.getHash();
            }

            @Override
            public ByteString
            getHashBytes() {
                return instance.getHashBytes();
            }

            public Builder setHash(
                    String value) {
                copyOnWrite();
                instance.setHash(value);
                return this;
            }

            public Builder clearHash() {
                copyOnWrite();
                instance.clearHash();
                return this;
            }

            public Builder setHashBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setHashBytes(value);
                return this;
            }

            @Override
            public long getExpirationDate() {
                return instance.getExpirationDate();
            }

            public Builder setExpirationDate(long value) {
                copyOnWrite();
                instance.setExpirationDate(value);
                return this;
            }

            public Builder clearExpirationDate() {
                copyOnWrite();
                instance.clearExpirationDate();
                return this;
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            public Builder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

        }
        private static final Certificate DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Certificate();
            GeneratedMessageLite.registerDefaultInstance(
                    Certificate.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<Certificate> PARSER;

    }

    public interface FirmwareInfoOrBuilder extends
            MessageLiteOrBuilder {
        String getVersion();

        ByteString
        getVersionBytes();

        String getFileName();

        ByteString
        getFileNameBytes();

        String getChecksum();

        ByteString
        getChecksumBytes();

        String getChangelog();

        ByteString
        getChangelogBytes();

    }

    public static final class FirmwareInfo
            extends GeneratedMessageLite<
            FirmwareInfo, FirmwareInfo.Builder> implements
            FirmwareInfoOrBuilder {
        public static final int VERSION_FIELD_NUMBER = 1;
        public static final int FILENAME_FIELD_NUMBER = 2;
        public static final int CHECKSUM_FIELD_NUMBER = 3;
        public static final int CHANGELOG_FIELD_NUMBER = 4;
        private String version_ = "";
        private String fileName_ = "";
        private String checksum_ = "";
        private String changelog_ = "";

        private FirmwareInfo() {
        }

        public static FirmwareInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static FirmwareInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FirmwareInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static FirmwareInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FirmwareInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static FirmwareInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FirmwareInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static FirmwareInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FirmwareInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FirmwareInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FirmwareInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static FirmwareInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FirmwareInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static FirmwareInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FirmwareInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public String getVersion() {
            return version_;
        }

        @Override
        public ByteString getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }

        private void setVersion(
                String value) {
            Objects.requireNonNull(value);

            version_ = value;
        }

        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }

        private void setVersionBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            version_ = value.toStringUtf8();

        }

        @Override
        public String getFileName() {
            return fileName_;
        }

        @Override
        public ByteString getFileNameBytes() {
            return ByteString.copyFromUtf8(fileName_);
        }

        private void setFileName(
                String value) {
            Objects.requireNonNull(value);

            fileName_ = value;
        }

        private void clearFileName() {

            fileName_ = getDefaultInstance().getFileName();
        }

        private void setFileNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            fileName_ = value.toStringUtf8();

        }

        @Override
        public String getChecksum() {
            return checksum_;
        }

        @Override
        public ByteString getChecksumBytes() {
            return ByteString.copyFromUtf8(checksum_);
        }

        private void setChecksum(
                String value) {
            Objects.requireNonNull(value);

            checksum_ = value;
        }

        private void clearChecksum() {

            checksum_ = getDefaultInstance().getChecksum();
        }

        private void setChecksumBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            checksum_ = value.toStringUtf8();

        }

        @Override
        public String getChangelog() {
            return changelog_;
        }

        @Override
        public ByteString getChangelogBytes() {
            return ByteString.copyFromUtf8(changelog_);
        }

        private void setChangelog(
                String value) {
            Objects.requireNonNull(value);

            changelog_ = value;
        }

        private void clearChangelog() {

            changelog_ = getDefaultInstance().getChangelog();
        }

        private void setChangelogBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            changelog_ = value.toStringUtf8();

        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FirmwareInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "version_",
                            "fileName_",
                            "checksum_",
                            "changelog_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000" +
                                    "\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<FirmwareInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (FirmwareInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FirmwareInfo, Builder> implements
                FirmwareInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getVersion() {
                return instance.getVersion();
            }

            @Override
            public ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }

            public Builder setVersion(
                    String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            public Builder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            @Override
            public String getFileName() {
                return instance.getFileName();
            }

            @Override
            public ByteString
            getFileNameBytes() {
                return instance.getFileNameBytes();
            }

            public Builder setFileName(
                    String value) {
                copyOnWrite();
                instance.setFileName(value);
                return this;
            }

            public Builder clearFileName() {
                copyOnWrite();
                instance.clearFileName();
                return this;
            }

            public Builder setFileNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFileNameBytes(value);
                return this;
            }

            @Override
            public String getChecksum() {
                return instance.getChecksum();
            }

            @Override
            public ByteString
            getChecksumBytes() {
                return instance.getChecksumBytes();
            }

            public Builder setChecksum(
                    String value) {
                copyOnWrite();
                instance.setChecksum(value);
                return this;
            }

            public Builder clearChecksum() {
                copyOnWrite();
                instance.clearChecksum();
                return this;
            }

            public Builder setChecksumBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setChecksumBytes(value);
                return this;
            }

            @Override
            public String getChangelog() {
                return instance.getChangelog();
            }

            @Override
            public ByteString
            getChangelogBytes() {
                return instance.getChangelogBytes();
            }

            public Builder setChangelog(
                    String value) {
                copyOnWrite();
                instance.setChangelog(value);
                return this;
            }

            public Builder clearChangelog() {
                copyOnWrite();
                instance.clearChangelog();
                return this;
            }

            public Builder setChangelogBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setChangelogBytes(value);
                return this;
            }

        }
        private static final FirmwareInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new FirmwareInfo();
            GeneratedMessageLite.registerDefaultInstance(
                    FirmwareInfo.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<FirmwareInfo> PARSER;

    }

    public interface StatisticsOrBuilder extends
            MessageLiteOrBuilder {
        int getSuccessfulAAStarts();

        int getStartedTroubleshooting();

    }

    public static final class Statistics
            extends GeneratedMessageLite<
            Statistics, Statistics.Builder> implements
            StatisticsOrBuilder {
        public static final int SUCCESSFULAASTARTS_FIELD_NUMBER = 1;
        public static final int STARTEDTROUBLESHOOTING_FIELD_NUMBER = 2;
        private int successfulAAStarts_;
        private int startedTroubleshooting_;

        private Statistics() {
        }

        public static Statistics parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Statistics parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Statistics parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Statistics parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Statistics parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Statistics parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Statistics parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Statistics parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Statistics parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Statistics parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Statistics parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Statistics parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Statistics prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Statistics getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Statistics> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public int getSuccessfulAAStarts() {
            return successfulAAStarts_;
        }

        private void setSuccessfulAAStarts(int value) {

            successfulAAStarts_ = value;
        }

        private void clearSuccessfulAAStarts() {

            successfulAAStarts_ = 0;
        }

        @Override
        public int getStartedTroubleshooting() {
            return startedTroubleshooting_;
        }

        private void setStartedTroubleshooting(int value) {

            startedTroubleshooting_ = value;
        }

        private void clearStartedTroubleshooting() {

            startedTroubleshooting_ = 0;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Statistics();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "successfulAAStarts_",
                            "startedTroubleshooting_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000" +
                                    "\u0001\u0004\u0002\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Statistics> parser = PARSER;
                    if (parser == null) {
                        synchronized (Statistics.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Statistics, Builder> implements
                StatisticsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getSuccessfulAAStarts() {
                return instance.getSuccessfulAAStarts();
            }

            public Builder setSuccessfulAAStarts(int value) {
                copyOnWrite();
                instance.setSuccessfulAAStarts(value);
                return this;
            }

            public Builder clearSuccessfulAAStarts() {
                copyOnWrite();
                instance.clearSuccessfulAAStarts();
                return this;
            }

            @Override
            public int getStartedTroubleshooting() {
                return instance.getStartedTroubleshooting();
            }

            public Builder setStartedTroubleshooting(int value) {
                copyOnWrite();
                instance.setStartedTroubleshooting(value);
                return this;
            }

            public Builder clearStartedTroubleshooting() {
                copyOnWrite();
                instance.clearStartedTroubleshooting();
                return this;
            }

        }
        private static final Statistics DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Statistics();
            GeneratedMessageLite.registerDefaultInstance(
                    Statistics.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<Statistics> PARSER;

    }

    public interface SettingsOrBuilder extends
            MessageLiteOrBuilder {
        String getSelectedDevice();

        ByteString
        getSelectedDeviceBytes();

        boolean getWirelessAAChecked();

        boolean getBatterySettingsChecked();

        int getAutoDownloadFirmwareValue();

        AutoDownloadFirmware getAutoDownloadFirmware();

        long getLastInAppReviewShown();

        boolean getAutoUpdateFirmware();

        boolean getEnableWiFiMonitor();

    }

    public static final class Settings
            extends GeneratedMessageLite<
            Settings, Settings.Builder> implements
            SettingsOrBuilder {
        public static final int SELECTEDDEVICE_FIELD_NUMBER = 1;
        public static final int WIRELESSAACHECKED_FIELD_NUMBER = 2;
        public static final int BATTERYSETTINGSCHECKED_FIELD_NUMBER = 3;
        public static final int AUTODOWNLOADFIRMWARE_FIELD_NUMBER = 5;
        public static final int LASTINAPPREVIEWSHOWN_FIELD_NUMBER = 6;
        public static final int AUTOUPDATEFIRMWARE_FIELD_NUMBER = 7;
        public static final int ENABLEWIFIMONITOR_FIELD_NUMBER = 8;
        private String selectedDevice_ = "";
        private boolean wirelessAAChecked_;
        private boolean batterySettingsChecked_;
        private int autoDownloadFirmware_;
        private long lastInAppReviewShown_;
        private boolean autoUpdateFirmware_;
        private boolean enableWiFiMonitor_;

        private Settings() {
        }

        public static Settings parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Settings parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Settings parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Settings parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Settings parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Settings parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Settings parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Settings parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Settings parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Settings parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Settings parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Settings parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Settings prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Settings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Settings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public String getSelectedDevice() {
            return selectedDevice_;
        }

        @Override
        public ByteString getSelectedDeviceBytes() {
            return ByteString.copyFromUtf8(selectedDevice_);
        }

        private void setSelectedDevice(
                String value) {
            Objects.requireNonNull(value);

            selectedDevice_ = value;
        }

        private void clearSelectedDevice() {

            selectedDevice_ = getDefaultInstance().getSelectedDevice();
        }

        private void setSelectedDeviceBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            this.selectedDevice_ = value.toStringUtf8();

        }

        @Override
        public boolean getWirelessAAChecked() {
            return wirelessAAChecked_;
        }

        private void setWirelessAAChecked(boolean value) {

            wirelessAAChecked_ = value;
        }

        private void clearWirelessAAChecked() {

            wirelessAAChecked_ = false;
        }

        @Override
        public boolean getBatterySettingsChecked() {
            return batterySettingsChecked_;
        }

        private void setBatterySettingsChecked(boolean value) {

            batterySettingsChecked_ = value;
        }

        private void clearBatterySettingsChecked() {

            batterySettingsChecked_ = false;
        }

        @Override
        public int getAutoDownloadFirmwareValue() {
            return autoDownloadFirmware_;
        }

        @Override
        public AutoDownloadFirmware getAutoDownloadFirmware() {
            AutoDownloadFirmware result =
                    AutoDownloadFirmware.forNumber(autoDownloadFirmware_);
            return result == null ? AutoDownloadFirmware.UNRECOGNIZED : result;
        }

        private void setAutoDownloadFirmwareValue(
                int value) {
            autoDownloadFirmware_ = value;
        }

        private void setAutoDownloadFirmware(
                AutoDownloadFirmware value) {
            autoDownloadFirmware_ = value.getNumber();

        }

        private void clearAutoDownloadFirmware() {

            autoDownloadFirmware_ = 0;
        }

        @Override
        public long getLastInAppReviewShown() {
            return lastInAppReviewShown_;
        }

        private void setLastInAppReviewShown(long value) {

            lastInAppReviewShown_ = value;
        }

        private void clearLastInAppReviewShown() {

            lastInAppReviewShown_ = 0L;
        }

        @Override
        public boolean getAutoUpdateFirmware() {
            return autoUpdateFirmware_;
        }

        private void setAutoUpdateFirmware(boolean value) {

            autoUpdateFirmware_ = value;
        }

        private void clearAutoUpdateFirmware() {

            autoUpdateFirmware_ = false;
        }

        @Override
        public boolean getEnableWiFiMonitor() {
            return enableWiFiMonitor_;
        }

        private void setEnableWiFiMonitor(boolean value) {

            enableWiFiMonitor_ = value;
        }

        private void clearEnableWiFiMonitor() {

            enableWiFiMonitor_ = false;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Settings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "selectedDevice_",
                            "wirelessAAChecked_",
                            "batterySettingsChecked_",
                            "autoDownloadFirmware_",
                            "lastInAppReviewShown_",
                            "autoUpdateFirmware_",
                            "enableWiFiMonitor_",
                    };
                    String info =
                            "\u0000\u0007\u0000\u0000\u0001\b\u0007\u0000\u0000\u0000" +
                                    "\u0001\u0208\u0002\u0007\u0003\u0007\u0005\f\u0006\u0002\u0007" +
                                    "\u0007\b\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Settings> parser = PARSER;
                    if (parser == null) {
                        synchronized (Settings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Settings, Builder> implements
                SettingsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getSelectedDevice() {
                return instance.getSelectedDevice();
            }

            @Override
            public ByteString
            getSelectedDeviceBytes() {
                return instance.getSelectedDeviceBytes();
            }

            public Builder setSelectedDevice(
                    String value) {
                copyOnWrite();
                instance.setSelectedDevice(value);
                return this;
            }

            public Builder clearSelectedDevice() {
                copyOnWrite();
                instance.clearSelectedDevice();
                return this;
            }

            public Builder setSelectedDeviceBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSelectedDeviceBytes(value);
                return this;
            }

            @Override
            public boolean getWirelessAAChecked() {
                return instance.getWirelessAAChecked();
            }

            public Builder setWirelessAAChecked(boolean value) {
                copyOnWrite();
                instance.setWirelessAAChecked(value);
                return this;
            }

            public Builder clearWirelessAAChecked() {
                copyOnWrite();
                instance.clearWirelessAAChecked();
                return this;
            }

            @Override
            public boolean getBatterySettingsChecked() {
                return instance.getBatterySettingsChecked();
            }

            public Builder setBatterySettingsChecked(boolean value) {
                copyOnWrite();
                instance.setBatterySettingsChecked(value);
                return this;
            }

            public Builder clearBatterySettingsChecked() {
                copyOnWrite();
                instance.clearBatterySettingsChecked();
                return this;
            }

            @Override
            public int getAutoDownloadFirmwareValue() {
                return instance.getAutoDownloadFirmwareValue();
            }

            public Builder setAutoDownloadFirmwareValue(
                    int value) {
                copyOnWrite();
                instance.setAutoDownloadFirmwareValue(value);
                return this;
            }

            @Override
            public AutoDownloadFirmware getAutoDownloadFirmware() {
                return instance.getAutoDownloadFirmware();
            }

            public Builder setAutoDownloadFirmware(AutoDownloadFirmware value) {
                copyOnWrite();
                instance.setAutoDownloadFirmware(value);
                return this;
            }

            public Builder clearAutoDownloadFirmware() {
                copyOnWrite();
                instance.clearAutoDownloadFirmware();
                return this;
            }

            @Override
            public long getLastInAppReviewShown() {
                return instance.getLastInAppReviewShown();
            }

            public Builder setLastInAppReviewShown(long value) {
                copyOnWrite();
                instance.setLastInAppReviewShown(value);
                return this;
            }

            public Builder clearLastInAppReviewShown() {
                copyOnWrite();
                instance.clearLastInAppReviewShown();
                return this;
            }

            @Override
            public boolean getAutoUpdateFirmware() {
                return instance.getAutoUpdateFirmware();
            }

            public Builder setAutoUpdateFirmware(boolean value) {
                copyOnWrite();
                instance.setAutoUpdateFirmware(value);
                return this;
            }

            public Builder clearAutoUpdateFirmware() {
                copyOnWrite();
                instance.clearAutoUpdateFirmware();
                return this;
            }

            @Override
            public boolean getEnableWiFiMonitor() {
                return instance.getEnableWiFiMonitor();
            }

            public Builder setEnableWiFiMonitor(boolean value) {
                copyOnWrite();
                instance.setEnableWiFiMonitor(value);
                return this;
            }

            public Builder clearEnableWiFiMonitor() {
                copyOnWrite();
                instance.clearEnableWiFiMonitor();
                return this;
            }

        }
        private static final Settings DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Settings();
            GeneratedMessageLite.registerDefaultInstance(
                    Settings.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<Settings> PARSER;

    }

    public interface SyncResponseWrapperOrBuilder extends
            MessageLiteOrBuilder {
        boolean hasDeviceInfo();

        SyncResponse getDeviceInfo();

        int getCreatorValue();

        ConfigCreator getCreator();

        long getCreated();

        long getPreparedConfigId();

        int getPreparedConfigStatusValue();

        PreparedConfigStatus getPreparedConfigStatus();

    }

    public static final class SyncResponseWrapper
            extends GeneratedMessageLite<
            SyncResponseWrapper, SyncResponseWrapper.Builder> implements
            SyncResponseWrapperOrBuilder {
        public static final int DEVICEINFO_FIELD_NUMBER = 1;
        public static final int CREATOR_FIELD_NUMBER = 2;
        public static final int CREATED_FIELD_NUMBER = 3;
        public static final int PREPAREDCONFIGID_FIELD_NUMBER = 4;
        public static final int PREPAREDCONFIGSTATUS_FIELD_NUMBER = 5;
        private SyncResponse deviceInfo_;
        private int creator_;
        private long created_;
        private long preparedConfigId_;
        private int preparedConfigStatus_;
        // 2 = not yet computed
        private byte memoizedIsInitialized = 2;

        private SyncResponseWrapper() {
        }

        public static SyncResponseWrapper parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SyncResponseWrapper parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncResponseWrapper parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SyncResponseWrapper parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncResponseWrapper parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SyncResponseWrapper parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncResponseWrapper parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SyncResponseWrapper parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncResponseWrapper parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncResponseWrapper parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncResponseWrapper parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SyncResponseWrapper parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncResponseWrapper prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SyncResponseWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SyncResponseWrapper> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public boolean hasDeviceInfo() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public SyncResponse getDeviceInfo() {
            return deviceInfo_ == null ? SyncResponse.getDefaultInstance() : deviceInfo_;
        }

        private void setDeviceInfo(SyncResponse value) {
            Objects.requireNonNull(value);
            deviceInfo_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergeDeviceInfo(SyncResponse value) {
            Objects.requireNonNull(value);
            if (deviceInfo_ != null &&
                    deviceInfo_ != SyncResponse.getDefaultInstance()) {
                deviceInfo_ =
                        SyncResponse.newBuilder(deviceInfo_).mergeFrom(value)
                                .buildPartial();
            } else {
                deviceInfo_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearDeviceInfo() {
            deviceInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        @Override
        public int getCreatorValue() {
            return creator_;
        }

        @Override
        public ConfigCreator getCreator() {
            ConfigCreator result = ConfigCreator.forNumber(creator_);
            return result == null ? ConfigCreator.UNRECOGNIZED : result;
        }

        private void setCreatorValue(int value) {
            creator_ = value;
        }

        private void setCreator(ConfigCreator value) {
            creator_ = value.getNumber();

        }

        private void clearCreator() {

            creator_ = 0;
        }

        @Override
        public long getCreated() {
            return created_;
        }

        private void setCreated(long value) {

            created_ = value;
        }

        private void clearCreated() {

            created_ = 0L;
        }

        @Override
        public long getPreparedConfigId() {
            return preparedConfigId_;
        }

        private void setPreparedConfigId(long value) {

            preparedConfigId_ = value;
        }

        private void clearPreparedConfigId() {

            preparedConfigId_ = 0L;
        }

        @Override
        public int getPreparedConfigStatusValue() {
            return preparedConfigStatus_;
        }

        @Override
        public PreparedConfigStatus getPreparedConfigStatus() {
            PreparedConfigStatus result =
                    PreparedConfigStatus.forNumber(preparedConfigStatus_);
            return result == null ? PreparedConfigStatus.UNRECOGNIZED : result;
        }

        private void setPreparedConfigStatusValue(
                int value) {
            preparedConfigStatus_ = value;
        }

        private void setPreparedConfigStatus(
                PreparedConfigStatus value) {
            preparedConfigStatus_ = value.getNumber();

        }

        private void clearPreparedConfigStatus() {

            preparedConfigStatus_ = 0;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SyncResponseWrapper();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "deviceInfo_",
                            "creator_",
                            "created_",
                            "preparedConfigId_",
                            "preparedConfigStatus_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0001" +
                                    "\u0001\u1409\u0000\u0002\f\u0003\u0002\u0004\u0002\u0005\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<SyncResponseWrapper> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncResponseWrapper.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SyncResponseWrapper, Builder> implements
                SyncResponseWrapperOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }

            @Override
            public SyncResponse getDeviceInfo() {
                return instance.getDeviceInfo();
            }

            public Builder setDeviceInfo(SyncResponse value) {
                copyOnWrite();
                instance.setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(
                    SyncResponse.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfo(builderForValue.build());
                return this;
            }

            public Builder mergeDeviceInfo(SyncResponse value) {
                copyOnWrite();
                instance.mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                instance.clearDeviceInfo();
                return this;
            }

            @Override
            public int getCreatorValue() {
                return instance.getCreatorValue();
            }

            public Builder setCreatorValue(int value) {
                copyOnWrite();
                instance.setCreatorValue(value);
                return this;
            }

            @Override
            public ConfigCreator getCreator() {
                return instance.getCreator();
            }

            public Builder setCreator(ConfigCreator value) {
                copyOnWrite();
                instance.setCreator(value);
                return this;
            }

            public Builder clearCreator() {
                copyOnWrite();
                instance.clearCreator();
                return this;
            }

            @Override
            public long getCreated() {
                return instance.getCreated();
            }

            public Builder setCreated(long value) {
                copyOnWrite();
                instance.setCreated(value);
                return this;
            }

            public Builder clearCreated() {
                copyOnWrite();
                instance.clearCreated();
                return this;
            }

            @Override
            public long getPreparedConfigId() {
                return instance.getPreparedConfigId();
            }

            public Builder setPreparedConfigId(long value) {
                copyOnWrite();
                instance.setPreparedConfigId(value);
                return this;
            }

            public Builder clearPreparedConfigId() {
                copyOnWrite();
                instance.clearPreparedConfigId();
                return this;
            }

            @Override
            public int getPreparedConfigStatusValue() {
                return instance.getPreparedConfigStatusValue();
            }

            public Builder setPreparedConfigStatusValue(int value) {
                copyOnWrite();
                instance.setPreparedConfigStatusValue(value);
                return this;
            }

            @Override
            public PreparedConfigStatus getPreparedConfigStatus() {
                return instance.getPreparedConfigStatus();
            }

            public Builder setPreparedConfigStatus(
                    PreparedConfigStatus value) {
                copyOnWrite();
                instance.setPreparedConfigStatus(value);
                return this;
            }

            public Builder clearPreparedConfigStatus() {
                copyOnWrite();
                instance.clearPreparedConfigStatus();
                return this;
            }

        }
        private static final SyncResponseWrapper DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new SyncResponseWrapper();
            GeneratedMessageLite.registerDefaultInstance(
                    SyncResponseWrapper.class, DEFAULT_INSTANCE);
        }

        private int bitField0_;
        private static volatile Parser<SyncResponseWrapper> PARSER;

    }

    public interface BackendInfoOrBuilder extends
            MessageLiteOrBuilder {
        boolean hasPreparedConfig();

        Config getPreparedConfig();

        long getPreparedConfigId();

        String getBranch();

        ByteString
        getBranchBytes();

        int getReleaseTrackValue();

        ReleaseTrack getReleaseTrack();

        boolean hasCurrentFirmware();

        FirmwareInfo getCurrentFirmware();

        boolean hasLatestFirmware();

        FirmwareInfo getLatestFirmware();

    }

    public static final class BackendInfo
            extends GeneratedMessageLite<
            BackendInfo, BackendInfo.Builder> implements
            BackendInfoOrBuilder {
        public static final int PREPAREDCONFIG_FIELD_NUMBER = 5;
        public static final int PREPAREDCONFIGID_FIELD_NUMBER = 6;
        public static final int BRANCH_FIELD_NUMBER = 7;
        public static final int RELEASETRACK_FIELD_NUMBER = 8;
        public static final int CURRENTFIRMWARE_FIELD_NUMBER = 9;
        public static final int LATESTFIRMWARE_FIELD_NUMBER = 10;
        private Config preparedConfig_;
        private long preparedConfigId_;
        private String branch_ = "";
        private int releaseTrack_;
        private FirmwareInfo currentFirmware_;
        private FirmwareInfo latestFirmware_;
        // 2 = not yet computed
        private byte memoizedIsInitialized = 2;

        private BackendInfo() {
        }

        public static BackendInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BackendInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BackendInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BackendInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BackendInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BackendInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BackendInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BackendInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BackendInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BackendInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BackendInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BackendInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(BackendInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static BackendInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BackendInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public boolean hasPreparedConfig() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public Config getPreparedConfig() {
            return preparedConfig_ == null ? Config.getDefaultInstance() : preparedConfig_;
        }

        private void setPreparedConfig(Config value) {
            Objects.requireNonNull(value);
            preparedConfig_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergePreparedConfig(Config value) {
            Objects.requireNonNull(value);
            if (preparedConfig_ != null &&
                    preparedConfig_ != Config.getDefaultInstance()) {
                preparedConfig_ =
                        Config.newBuilder(preparedConfig_).mergeFrom(value).buildPartial();
            } else {
                preparedConfig_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearPreparedConfig() {
            preparedConfig_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        @Override
        public long getPreparedConfigId() {
            return preparedConfigId_;
        }

        private void setPreparedConfigId(long value) {

            preparedConfigId_ = value;
        }

        private void clearPreparedConfigId() {

            preparedConfigId_ = 0L;
        }

        @Override
        public String getBranch() {
            return branch_;
        }

        @Override
        public ByteString getBranchBytes() {
            return ByteString.copyFromUtf8(branch_);
        }

        private void setBranch(
                String value) {
            Objects.requireNonNull(value);

            branch_ = value;
        }

        private void clearBranch() {

            branch_ = getDefaultInstance().getBranch();
        }

        private void setBranchBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            branch_ = value.toStringUtf8();

        }

        @Override
        public int getReleaseTrackValue() {
            return releaseTrack_;
        }

        @Override
        public ReleaseTrack getReleaseTrack() {
            ReleaseTrack result = ReleaseTrack.forNumber(releaseTrack_);
            return result == null ? ReleaseTrack.UNRECOGNIZED : result;
        }

        private void setReleaseTrackValue(int value) {
            releaseTrack_ = value;
        }

        private void setReleaseTrack(ReleaseTrack value) {
            releaseTrack_ = value.getNumber();

        }

        private void clearReleaseTrack() {

            releaseTrack_ = 0;
        }

        @Override
        public boolean hasCurrentFirmware() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public FirmwareInfo getCurrentFirmware() {
            return currentFirmware_ == null ? FirmwareInfo.getDefaultInstance() : currentFirmware_;
        }

        private void setCurrentFirmware(FirmwareInfo value) {
            Objects.requireNonNull(value);
            currentFirmware_ = value;
            bitField0_ |= 0x00000002;
        }

        private void mergeCurrentFirmware(FirmwareInfo value) {
            Objects.requireNonNull(value);
            if (currentFirmware_ != null &&
                    currentFirmware_ != FirmwareInfo.getDefaultInstance()) {
                currentFirmware_ =
                        FirmwareInfo.newBuilder(currentFirmware_).mergeFrom(value)
                                .buildPartial();
            } else {
                currentFirmware_ = value;
            }
            bitField0_ |= 0x00000002;
        }

        private void clearCurrentFirmware() {
            currentFirmware_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
        }

        @Override
        public boolean hasLatestFirmware() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public FirmwareInfo getLatestFirmware() {
            return latestFirmware_ == null ? FirmwareInfo.getDefaultInstance() : latestFirmware_;
        }

        private void setLatestFirmware(FirmwareInfo value) {
            Objects.requireNonNull(value);
            latestFirmware_ = value;
            bitField0_ |= 0x00000004;
        }

        private void mergeLatestFirmware(FirmwareInfo value) {
            Objects.requireNonNull(value);
            if (latestFirmware_ != null &&
                    latestFirmware_ != FirmwareInfo.getDefaultInstance()) {
                latestFirmware_ =
                        FirmwareInfo.newBuilder(latestFirmware_).mergeFrom(value)
                                .buildPartial();
            } else {
                latestFirmware_ = value;
            }
            bitField0_ |= 0x00000004;
        }

        private void clearLatestFirmware() {
            latestFirmware_ = null;
            bitField0_ = (bitField0_ & ~0x00000004);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BackendInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "preparedConfig_",
                            "preparedConfigId_",
                            "branch_",
                            "releaseTrack_",
                            "currentFirmware_",
                            "latestFirmware_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0001\u0005\n\u0006\u0000\u0000\u0001\u0005" +
                                    "\u1409\u0000\u0006\u0002\u0007\u0208\b\f\t\u1009\u0001\n\u1009" +
                                    "\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<BackendInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (BackendInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        BackendInfo, Builder> implements
                BackendInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasPreparedConfig() {
                return instance.hasPreparedConfig();
            }

            @Override
            public Config getPreparedConfig() {
                return instance.getPreparedConfig();
            }

            public Builder setPreparedConfig(Config value) {
                copyOnWrite();
                instance.setPreparedConfig(value);
                return this;
            }

            public Builder setPreparedConfig(
                    Config.Builder builderForValue) {
                copyOnWrite();
                instance.setPreparedConfig(builderForValue.build());
                return this;
            }

            public Builder mergePreparedConfig(Config value) {
                copyOnWrite();
                instance.mergePreparedConfig(value);
                return this;
            }

            public Builder clearPreparedConfig() {
                copyOnWrite();
                instance.clearPreparedConfig();
                return this;
            }

            @Override
            public long getPreparedConfigId() {
                return instance.getPreparedConfigId();
            }

            public Builder setPreparedConfigId(long value) {
                copyOnWrite();
                instance.setPreparedConfigId(value);
                return this;
            }

            public Builder clearPreparedConfigId() {
                copyOnWrite();
                instance.clearPreparedConfigId();
                return this;
            }

            @Override
            public String getBranch() {
                return instance.getBranch();
            }

            @Override
            public ByteString
            getBranchBytes() {
                return instance.getBranchBytes();
            }

            public Builder setBranch(
                    String value) {
                copyOnWrite();
                instance.setBranch(value);
                return this;
            }

            public Builder clearBranch() {
                copyOnWrite();
                instance.clearBranch();
                return this;
            }

            public Builder setBranchBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBranchBytes(value);
                return this;
            }

            @Override
            public int getReleaseTrackValue() {
                return instance.getReleaseTrackValue();
            }

            public Builder setReleaseTrackValue(int value) {
                copyOnWrite();
                instance.setReleaseTrackValue(value);
                return this;
            }

            @Override
            public ReleaseTrack getReleaseTrack() {
                return instance.getReleaseTrack();
            }

            public Builder setReleaseTrack(ReleaseTrack value) {
                copyOnWrite();
                instance.setReleaseTrack(value);
                return this;
            }

            public Builder clearReleaseTrack() {
                copyOnWrite();
                instance.clearReleaseTrack();
                return this;
            }

            @Override
            public boolean hasCurrentFirmware() {
                return instance.hasCurrentFirmware();
            }

            @Override
            public FirmwareInfo getCurrentFirmware() {
                return instance.getCurrentFirmware();
            }

            public Builder setCurrentFirmware(FirmwareInfo value) {
                copyOnWrite();
                instance.setCurrentFirmware(value);
                return this;
            }

            public Builder setCurrentFirmware(
                    FirmwareInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setCurrentFirmware(builderForValue.build());
                return this;
            }

            public Builder mergeCurrentFirmware(FirmwareInfo value) {
                copyOnWrite();
                instance.mergeCurrentFirmware(value);
                return this;
            }

            public Builder clearCurrentFirmware() {
                copyOnWrite();
                instance.clearCurrentFirmware();
                return this;
            }

            @Override
            public boolean hasLatestFirmware() {
                return instance.hasLatestFirmware();
            }

            @Override
            public FirmwareInfo getLatestFirmware() {
                return instance.getLatestFirmware();
            }

            public Builder setLatestFirmware(FirmwareInfo value) {
                copyOnWrite();
                instance.setLatestFirmware(value);
                return this;
            }

            public Builder setLatestFirmware(
                    FirmwareInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setLatestFirmware(builderForValue.build());
                return this;
            }

            public Builder mergeLatestFirmware(FirmwareInfo value) {
                copyOnWrite();
                instance.mergeLatestFirmware(value);
                return this;
            }

            public Builder clearLatestFirmware() {
                copyOnWrite();
                instance.clearLatestFirmware();
                return this;
            }

        }
        private static final BackendInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new BackendInfo();
            GeneratedMessageLite.registerDefaultInstance(
                    BackendInfo.class, DEFAULT_INSTANCE);
        }

        private int bitField0_;
        private static volatile Parser<BackendInfo> PARSER;

    }

    public interface DeviceOrBuilder extends
            MessageLiteOrBuilder {
        String getAddress();

        ByteString
        getAddressBytes();

        String getName();

        ByteString
        getNameBytes();

        boolean hasCurrentDeviceInfo();

        SyncResponse getCurrentDeviceInfo();

        @Deprecated boolean getBootstrapEnabled();

        @Deprecated String getBootstrapDeviceAddress();

        @Deprecated ByteString
        getBootstrapDeviceAddressBytes();

        String getLastVersionNotification();

        ByteString
        getLastVersionNotificationBytes();

        long getLastSyncBackend();

        boolean hasBackendInfo();

        BackendInfo getBackendInfo();

        int getPreparedConfigStatusValue();

        PreparedConfigStatus getPreparedConfigStatus();

        List<SyncResponseWrapper>
        getDeviceInfoHistoryList();

        SyncResponseWrapper getDeviceInfoHistory(int index);

        int getDeviceInfoHistoryCount();

        long getLastSyncDevice();

        String getLastVersionUpdate();

        ByteString
        getLastVersionUpdateBytes();

        boolean hasSelectedFirmware();

        FirmwareInfo getSelectedFirmware();

    }

    public static final class Device
            extends GeneratedMessageLite<
            Device, Device.Builder> implements
            DeviceOrBuilder {
        public static final int ADDRESS_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int CURRENTDEVICEINFO_FIELD_NUMBER = 3;
        public static final int BOOTSTRAPENABLED_FIELD_NUMBER = 4;
        public static final int BOOTSTRAPDEVICEADDRESS_FIELD_NUMBER = 5;
        public static final int LASTVERSIONNOTIFICATION_FIELD_NUMBER = 6;
        public static final int LASTSYNCBACKEND_FIELD_NUMBER = 7;
        public static final int BACKENDINFO_FIELD_NUMBER = 8;
        public static final int PREPAREDCONFIGSTATUS_FIELD_NUMBER = 9;
        public static final int DEVICEINFOHISTORY_FIELD_NUMBER = 10;
        public static final int LASTSYNCDEVICE_FIELD_NUMBER = 11;
        public static final int LASTVERSIONUPDATE_FIELD_NUMBER = 12;
        public static final int SELECTEDFIRMWARE_FIELD_NUMBER = 13;
        private String address_ = "";
        private String name_ = "";
        private SyncResponse currentDeviceInfo_;
        private boolean bootstrapEnabled_;
        private String bootstrapDeviceAddress_ = "";
        private String lastVersionNotification_ = "";
        private long lastSyncBackend_;
        private BackendInfo backendInfo_;
        private int preparedConfigStatus_;
        private Internal.ProtobufList<SyncResponseWrapper>
                deviceInfoHistory_ = emptyProtobufList();

        private long lastSyncDevice_;
        private String lastVersionUpdate_ = "";
        private FirmwareInfo selectedFirmware_;
        // 2 = not yet computed
        private byte memoizedIsInitialized = 2;

        private Device() {
        }

        public static Device parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Device parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Device parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Device parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Device parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Device parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Device parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Device parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Device parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Device parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Device parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Device parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Device prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Device getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Device> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public String getAddress() {
            return address_;
        }

        @Override
        public ByteString getAddressBytes() {
            return ByteString.copyFromUtf8(address_);
        }

        private void setAddress(
                String value) {
            Objects.requireNonNull(value);

            address_ = value;
        }

        private void clearAddress() {

            address_ = getDefaultInstance().getAddress();
        }

        private void setAddressBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            address_ = value.toStringUtf8();

        }

        @Override
        public String getName() {
            return name_;
        }

        @Override
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        private void setName(
                String value) {
            Objects.requireNonNull(value);

            name_ = value;
        }

        private void clearName() {

            name_ = getDefaultInstance().getName();
        }

        private void setNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();

        }

        @Override
        public boolean hasCurrentDeviceInfo() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public SyncResponse getCurrentDeviceInfo() {
            return currentDeviceInfo_ == null ? SyncResponse.getDefaultInstance() : currentDeviceInfo_;
        }

        private void setCurrentDeviceInfo(SyncResponse value) {
            Objects.requireNonNull(value);
            currentDeviceInfo_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergeCurrentDeviceInfo(SyncResponse value) {
            Objects.requireNonNull(value);
            if (currentDeviceInfo_ != null &&
                    currentDeviceInfo_ != SyncResponse.getDefaultInstance()) {
                currentDeviceInfo_ =
                        SyncResponse.newBuilder(currentDeviceInfo_).mergeFrom(value)
                                .buildPartial();
            } else {
                currentDeviceInfo_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearCurrentDeviceInfo() {
            currentDeviceInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        @Override
        @Deprecated public boolean getBootstrapEnabled() {
            return bootstrapEnabled_;
        }

        @Deprecated private void setBootstrapEnabled(boolean value) {

            bootstrapEnabled_ = value;
        }

        @Deprecated private void clearBootstrapEnabled() {

            bootstrapEnabled_ = false;
        }

        @Override
        @Deprecated public String getBootstrapDeviceAddress() {
            return bootstrapDeviceAddress_;
        }

        @Override
        @Deprecated public ByteString getBootstrapDeviceAddressBytes() {
            return ByteString.copyFromUtf8(bootstrapDeviceAddress_);
        }

        @Deprecated private void setBootstrapDeviceAddress(
                String value) {
            Objects.requireNonNull(value);

            bootstrapDeviceAddress_ = value;
        }

        @Deprecated private void clearBootstrapDeviceAddress() {

            bootstrapDeviceAddress_ = getDefaultInstance().getBootstrapDeviceAddress();
        }

        @Deprecated private void setBootstrapDeviceAddressBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            bootstrapDeviceAddress_ = value.toStringUtf8();

        }

        @Override
        public String getLastVersionNotification() {
            return lastVersionNotification_;
        }

        @Override
        public ByteString getLastVersionNotificationBytes() {
            return ByteString.copyFromUtf8(lastVersionNotification_);
        }

        private void setLastVersionNotification(
                String value) {
            Objects.requireNonNull(value);

            lastVersionNotification_ = value;
        }

        private void clearLastVersionNotification() {

            lastVersionNotification_ = getDefaultInstance().getLastVersionNotification();
        }

        private void setLastVersionNotificationBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            lastVersionNotification_ = value.toStringUtf8();

        }

        @Override
        public long getLastSyncBackend() {
            return lastSyncBackend_;
        }

        private void setLastSyncBackend(long value) {

            lastSyncBackend_ = value;
        }

        private void clearLastSyncBackend() {

            lastSyncBackend_ = 0L;
        }

        @Override
        public boolean hasBackendInfo() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public BackendInfo getBackendInfo() {
            return backendInfo_ == null ? BackendInfo.getDefaultInstance() : backendInfo_;
        }

        private void setBackendInfo(BackendInfo value) {
            Objects.requireNonNull(value);
            backendInfo_ = value;
            bitField0_ |= 0x00000002;
        }

        private void mergeBackendInfo(BackendInfo value) {
            Objects.requireNonNull(value);
            if (backendInfo_ != null &&
                    backendInfo_ != BackendInfo.getDefaultInstance()) {
                backendInfo_ =
                        BackendInfo.newBuilder(backendInfo_).mergeFrom(value)
                                .buildPartial();
            } else {
                backendInfo_ = value;
            }
            bitField0_ |= 0x00000002;
        }

        private void clearBackendInfo() {
            backendInfo_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
        }

        @Override
        public int getPreparedConfigStatusValue() {
            return preparedConfigStatus_;
        }

        @Override
        public PreparedConfigStatus getPreparedConfigStatus() {
            PreparedConfigStatus result =
                    PreparedConfigStatus.forNumber(preparedConfigStatus_);
            return result == null ? PreparedConfigStatus.UNRECOGNIZED : result;
        }

        private void setPreparedConfigStatusValue(
                int value) {
            preparedConfigStatus_ = value;
        }

        private void setPreparedConfigStatus(
                PreparedConfigStatus value) {
            preparedConfigStatus_ = value.getNumber();

        }

        private void clearPreparedConfigStatus() {

            preparedConfigStatus_ = 0;
        }

        @Override
        public List<SyncResponseWrapper> getDeviceInfoHistoryList() {
            return deviceInfoHistory_;
        }

        public List<? extends SyncResponseWrapperOrBuilder>
                getDeviceInfoHistoryOrBuilderList() {
            return deviceInfoHistory_;
        }

        @Override
        public int getDeviceInfoHistoryCount() {
            return deviceInfoHistory_.size();
        }

        @Override
        public SyncResponseWrapper getDeviceInfoHistory(int index) {
            return deviceInfoHistory_.get(index);
        }

        public SyncResponseWrapperOrBuilder getDeviceInfoHistoryOrBuilder(
                int index) {
            return deviceInfoHistory_.get(index);
        }

        private void ensureDeviceInfoHistoryIsMutable() {
            Internal.ProtobufList<SyncResponseWrapper> tmp =
                    deviceInfoHistory_;
            if (!tmp.isModifiable()) {
                deviceInfoHistory_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDeviceInfoHistory(
                int index, SyncResponseWrapper value) {
            value.getClass();
            ensureDeviceInfoHistoryIsMutable();
            deviceInfoHistory_.set(index, value);
        }

        private void addDeviceInfoHistory(SyncResponseWrapper value) {
            value.getClass();
            ensureDeviceInfoHistoryIsMutable();
            deviceInfoHistory_.add(value);
        }

        private void addDeviceInfoHistory(
                int index, SyncResponseWrapper value) {
            value.getClass();
            ensureDeviceInfoHistoryIsMutable();
            deviceInfoHistory_.add(index, value);
        }

        private void addAllDeviceInfoHistory(
                Iterable<? extends SyncResponseWrapper> values) {
            ensureDeviceInfoHistoryIsMutable();
            AbstractMessageLite.addAll(
                    values, deviceInfoHistory_);
        }

        private void clearDeviceInfoHistory() {
            deviceInfoHistory_ = emptyProtobufList();
        }

        private void removeDeviceInfoHistory(int index) {
            ensureDeviceInfoHistoryIsMutable();
            deviceInfoHistory_.remove(index);
        }

        @Override
        public long getLastSyncDevice() {
            return lastSyncDevice_;
        }

        private void setLastSyncDevice(long value) {

            lastSyncDevice_ = value;
        }

        private void clearLastSyncDevice() {

            lastSyncDevice_ = 0L;
        }

        @Override
        public String getLastVersionUpdate() {
            return lastVersionUpdate_;
        }

        @Override
        public ByteString getLastVersionUpdateBytes() {
            return ByteString.copyFromUtf8(lastVersionUpdate_);
        }

        private void setLastVersionUpdate(
                String value) {
            Objects.requireNonNull(value);

            lastVersionUpdate_ = value;
        }

        private void clearLastVersionUpdate() {

            lastVersionUpdate_ = getDefaultInstance().getLastVersionUpdate();
        }

        private void setLastVersionUpdateBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            lastVersionUpdate_ = value.toStringUtf8();

        }

        @Override
        public boolean hasSelectedFirmware() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public FirmwareInfo getSelectedFirmware() {
            return selectedFirmware_ == null ? FirmwareInfo.getDefaultInstance() : selectedFirmware_;
        }

        private void setSelectedFirmware(FirmwareInfo value) {
            Objects.requireNonNull(value);
            selectedFirmware_ = value;
            bitField0_ |= 0x00000004;
        }

        private void mergeSelectedFirmware(FirmwareInfo value) {
            Objects.requireNonNull(value);
            if (selectedFirmware_ != null &&
                    selectedFirmware_ != FirmwareInfo.getDefaultInstance()) {
                selectedFirmware_ =
                        FirmwareInfo.newBuilder(selectedFirmware_).mergeFrom(value)
                                .buildPartial();
            } else {
                selectedFirmware_ = value;
            }
            bitField0_ |= 0x00000004;
        }

        private void clearSelectedFirmware() {
            selectedFirmware_ = null;
            bitField0_ = (bitField0_ & ~0x00000004);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Device();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "address_",
                            "name_",
                            "currentDeviceInfo_",
                            "bootstrapEnabled_",
                            "bootstrapDeviceAddress_",
                            "lastVersionNotification_",
                            "lastSyncBackend_",
                            "backendInfo_",
                            "preparedConfigStatus_",
                            "deviceInfoHistory_",
                            SyncResponseWrapper.class,
                            "lastSyncDevice_",
                            "lastVersionUpdate_",
                            "selectedFirmware_",
                    };
                    String info =
                            "\u0000\r\u0000\u0001\u0001\r\r\u0000\u0001\u0003\u0001\u0208\u0002" +
                                    "\u0208\u0003\u1409\u0000\u0004\u0007\u0005\u0208\u0006\u0208" +
                                    "\u0007\u0002\b\u1409\u0001\t\f\n\u041b\u000b\u0002\f\u0208\r\u1009" +
                                    "\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Device> parser = PARSER;
                    if (parser == null) {
                        synchronized (Device.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Device, Builder> implements
                DeviceOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getAddress() {
                return instance.getAddress();
            }

            @Override
            public ByteString
            getAddressBytes() {
                return instance.getAddressBytes();
            }

            public Builder setAddress(
                    String value) {
                copyOnWrite();
                instance.setAddress(value);
                return this;
            }

            public Builder clearAddress() {
                copyOnWrite();
                instance.clearAddress();
                return this;
            }

            public Builder setAddressBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAddressBytes(value);
                return this;
            }

            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @Override
            public boolean hasCurrentDeviceInfo() {
                return instance.hasCurrentDeviceInfo();
            }

            @Override
            public SyncResponse getCurrentDeviceInfo() {
                return instance.getCurrentDeviceInfo();
            }

            public Builder setCurrentDeviceInfo(SyncResponse value) {
                copyOnWrite();
                instance.setCurrentDeviceInfo(value);
                return this;
            }

            public Builder setCurrentDeviceInfo(
                    SyncResponse.Builder builderForValue) {
                copyOnWrite();
                instance.setCurrentDeviceInfo(builderForValue.build());
                return this;
            }

            public Builder mergeCurrentDeviceInfo(SyncResponse value) {
                copyOnWrite();
                instance.mergeCurrentDeviceInfo(value);
                return this;
            }

            public Builder clearCurrentDeviceInfo() {
                copyOnWrite();
                instance.clearCurrentDeviceInfo();
                return this;
            }

            @Override
            @Deprecated public boolean getBootstrapEnabled() {
                return instance.getBootstrapEnabled();
            }

            @Deprecated public Builder setBootstrapEnabled(boolean value) {
                copyOnWrite();
                instance.setBootstrapEnabled(value);
                return this;
            }

            @Deprecated public Builder clearBootstrapEnabled() {
                copyOnWrite();
                instance.clearBootstrapEnabled();
                return this;
            }

            @Override
            @Deprecated public String getBootstrapDeviceAddress() {
                return instance.getBootstrapDeviceAddress();
            }

            @Override
            @Deprecated public ByteString getBootstrapDeviceAddressBytes() {
                return instance.getBootstrapDeviceAddressBytes();
            }

            @Deprecated public Builder setBootstrapDeviceAddress(
                    String value) {
                copyOnWrite();
                instance.setBootstrapDeviceAddress(value);
                return this;
            }

            @Deprecated public Builder clearBootstrapDeviceAddress() {
                copyOnWrite();
                instance.clearBootstrapDeviceAddress();
                return this;
            }

            @Deprecated public Builder setBootstrapDeviceAddressBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBootstrapDeviceAddressBytes(value);
                return this;
            }

            @Override
            public String getLastVersionNotification() {
                return instance.getLastVersionNotification();
            }

            @Override
            public ByteString
            getLastVersionNotificationBytes() {
                return instance.getLastVersionNotificationBytes();
            }

            public Builder setLastVersionNotification(
                    String value) {
                copyOnWrite();
                instance.setLastVersionNotification(value);
                return this;
            }

            public Builder clearLastVersionNotification() {
                copyOnWrite();
                instance.clearLastVersionNotification();
                return this;
            }

            public Builder setLastVersionNotificationBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLastVersionNotificationBytes(value);
                return this;
            }

            @Override
            public long getLastSyncBackend() {
                return instance.getLastSyncBackend();
            }

            public Builder setLastSyncBackend(long value) {
                copyOnWrite();
                instance.setLastSyncBackend(value);
                return this;
            }

            public Builder clearLastSyncBackend() {
                copyOnWrite();
                instance.clearLastSyncBackend();
                return this;
            }

            @Override
            public boolean hasBackendInfo() {
                return instance.hasBackendInfo();
            }

            @Override
            public BackendInfo getBackendInfo() {
                return instance.getBackendInfo();
            }

            public Builder setBackendInfo(BackendInfo value) {
                copyOnWrite();
                instance.setBackendInfo(value);
                return this;
            }

            public Builder setBackendInfo(
                    BackendInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setBackendInfo(builderForValue.build());
                return this;
            }

            public Builder mergeBackendInfo(BackendInfo value) {
                copyOnWrite();
                instance.mergeBackendInfo(value);
                return this;
            }

            public Builder clearBackendInfo() {
                copyOnWrite();
                instance.clearBackendInfo();
                return this;
            }

            @Override
            public int getPreparedConfigStatusValue() {
                return instance.getPreparedConfigStatusValue();
            }

            public Builder setPreparedConfigStatusValue(int value) {
                copyOnWrite();
                instance.setPreparedConfigStatusValue(value);
                return this;
            }

            @Override
            public PreparedConfigStatus getPreparedConfigStatus() {
                return instance.getPreparedConfigStatus();
            }

            public Builder setPreparedConfigStatus(
                    PreparedConfigStatus value) {
                copyOnWrite();
                instance.setPreparedConfigStatus(value);
                return this;
            }

            public Builder clearPreparedConfigStatus() {
                copyOnWrite();
                instance.clearPreparedConfigStatus();
                return this;
            }

            @Override
            public List<SyncResponseWrapper> getDeviceInfoHistoryList() {
                return Collections.unmodifiableList(
                        instance.getDeviceInfoHistoryList());
            }

            @Override
            public int getDeviceInfoHistoryCount() {
                return instance.getDeviceInfoHistoryCount();
            }

            @Override
            public SyncResponseWrapper getDeviceInfoHistory(int index) {
                return instance.getDeviceInfoHistory(index);
            }

            public Builder setDeviceInfoHistory(
                    int index, SyncResponseWrapper value) {
                copyOnWrite();
                instance.setDeviceInfoHistory(index, value);
                return this;
            }

            public Builder setDeviceInfoHistory(
                    int index, SyncResponseWrapper.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfoHistory(index, builderForValue.build());
                return this;
            }

            public Builder addDeviceInfoHistory(SyncResponseWrapper value) {
                copyOnWrite();
                instance.addDeviceInfoHistory(value);
                return this;
            }

            public Builder addDeviceInfoHistory(
                    int index, SyncResponseWrapper value) {
                copyOnWrite();
                instance.addDeviceInfoHistory(index, value);
                return this;
            }

            public Builder addDeviceInfoHistory(
                    SyncResponseWrapper.Builder builderForValue) {
                copyOnWrite();
                instance.addDeviceInfoHistory(builderForValue.build());
                return this;
            }

            public Builder addDeviceInfoHistory(
                    int index, SyncResponseWrapper.Builder builderForValue) {
                copyOnWrite();
                instance.addDeviceInfoHistory(index, builderForValue.build());
                return this;
            }

            public Builder addAllDeviceInfoHistory(
                    Iterable<? extends SyncResponseWrapper> values) {
                copyOnWrite();
                instance.addAllDeviceInfoHistory(values);
                return this;
            }

            public Builder clearDeviceInfoHistory() {
                copyOnWrite();
                instance.clearDeviceInfoHistory();
                return this;
            }

            public Builder removeDeviceInfoHistory(int index) {
                copyOnWrite();
                instance.removeDeviceInfoHistory(index);
                return this;
            }

            @Override
            public long getLastSyncDevice() {
                return instance.getLastSyncDevice();
            }

            public Builder setLastSyncDevice(long value) {
                copyOnWrite();
                instance.setLastSyncDevice(value);
                return this;
            }

            public Builder clearLastSyncDevice() {
                copyOnWrite();
                instance.clearLastSyncDevice();
                return this;
            }

            @Override
            public String getLastVersionUpdate() {
                return instance.getLastVersionUpdate();
            }

            @Override
            public ByteString
            getLastVersionUpdateBytes() {
                return instance.getLastVersionUpdateBytes();
            }

            public Builder setLastVersionUpdate(
                    String value) {
                copyOnWrite();
                instance.setLastVersionUpdate(value);
                return this;
            }

            public Builder clearLastVersionUpdate() {
                copyOnWrite();
                instance.clearLastVersionUpdate();
                return this;
            }

            public Builder setLastVersionUpdateBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLastVersionUpdateBytes(value);
                return this;
            }

            @Override
            public boolean hasSelectedFirmware() {
                return instance.hasSelectedFirmware();
            }

            @Override
            public FirmwareInfo getSelectedFirmware() {
                return instance.getSelectedFirmware();
            }

            public Builder setSelectedFirmware(FirmwareInfo value) {
                copyOnWrite();
                instance.setSelectedFirmware(value);
                return this;
            }

            public Builder setSelectedFirmware(
                    FirmwareInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setSelectedFirmware(builderForValue.build());
                return this;
            }

            public Builder mergeSelectedFirmware(FirmwareInfo value) {
                copyOnWrite();
                instance.mergeSelectedFirmware(value);
                return this;
            }

            public Builder clearSelectedFirmware() {
                copyOnWrite();
                instance.clearSelectedFirmware();
                return this;
            }

        }
        private static final Device DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Device();
            GeneratedMessageLite.registerDefaultInstance(
                    Device.class, DEFAULT_INSTANCE);
        }

        private int bitField0_;
        private static volatile Parser<Device> PARSER;

    }

    public interface DeviceDatabaseOrBuilder extends
            MessageLiteOrBuilder {
        List<Device>
        getDevicesList();

        Device getDevices(int index);

        int getDevicesCount();

    }

    public static final class DeviceDatabase
            extends GeneratedMessageLite<
            DeviceDatabase, DeviceDatabase.Builder> implements
            DeviceDatabaseOrBuilder {
        public static final int DEVICES_FIELD_NUMBER = 1;
        private Internal.ProtobufList<Device> devices_ =
                emptyProtobufList();
        // 2 = not yet computed
        private byte memoizedIsInitialized = 2;

        private DeviceDatabase() {
        }

        public static DeviceDatabase parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DeviceDatabase parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceDatabase parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DeviceDatabase parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceDatabase parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DeviceDatabase parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceDatabase parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeviceDatabase parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceDatabase parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceDatabase parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceDatabase parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeviceDatabase parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeviceDatabase prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DeviceDatabase getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceDatabase> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public List<Device> getDevicesList() {
            return devices_;
        }

        public List<? extends DeviceOrBuilder>
                getDevicesOrBuilderList() {
            return devices_;
        }

        @Override
        public int getDevicesCount() {
            return devices_.size();
        }

        @Override
        public Device getDevices(int index) {
            return devices_.get(index);
        }

        public DeviceOrBuilder getDevicesOrBuilder(
                int index) {
            return devices_.get(index);
        }

        private void ensureDevicesIsMutable() {
            Internal.ProtobufList<Device> tmp = devices_;
            if (!tmp.isModifiable()) {
                devices_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDevices(
                int index, Device value) {
            value.getClass();
            ensureDevicesIsMutable();
            devices_.set(index, value);
        }

        private void addDevices(Device value) {
            value.getClass();
            ensureDevicesIsMutable();
            devices_.add(value);
        }

        private void addDevices(
                int index, Device value) {
            value.getClass();
            ensureDevicesIsMutable();
            devices_.add(index, value);
        }

        private void addAllDevices(
                Iterable<? extends Device> values) {
            ensureDevicesIsMutable();
            AbstractMessageLite.addAll(
                    values, devices_);
        }

        private void clearDevices() {
            devices_ = emptyProtobufList();
        }

        private void removeDevices(int index) {
            ensureDevicesIsMutable();
            devices_.remove(index);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DeviceDatabase();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "devices_",
                            Device.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0001\u0001" +
                                    "\u041b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<DeviceDatabase> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceDatabase.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DeviceDatabase, Builder> implements
                DeviceDatabaseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public List<Device> getDevicesList() {
                return Collections.unmodifiableList(
                        instance.getDevicesList());
            }

            @Override
            public int getDevicesCount() {
                return instance.getDevicesCount();
            }

            @Override
            public Device getDevices(int index) {
                return instance.getDevices(index);
            }

            public Builder setDevices(
                    int index, Device value) {
                copyOnWrite();
                instance.setDevices(index, value);
                return this;
            }

            public Builder setDevices(
                    int index, Device.Builder builderForValue) {
                copyOnWrite();
                instance.setDevices(index, builderForValue.build());
                return this;
            }

            public Builder addDevices(Device value) {
                copyOnWrite();
                instance.addDevices(value);
                return this;
            }

            public Builder addDevices(
                    int index, Device value) {
                copyOnWrite();
                instance.addDevices(index, value);
                return this;
            }

            public Builder addDevices(
                    Device.Builder builderForValue) {
                copyOnWrite();
                instance.addDevices(builderForValue.build());
                return this;
            }

            public Builder addDevices(
                    int index, Device.Builder builderForValue) {
                copyOnWrite();
                instance.addDevices(index, builderForValue.build());
                return this;
            }

            public Builder addAllDevices(
                    Iterable<? extends Device> values) {
                copyOnWrite();
                instance.addAllDevices(values);
                return this;
            }

            public Builder clearDevices() {
                copyOnWrite();
                instance.clearDevices();
                return this;
            }

            public Builder removeDevices(int index) {
                copyOnWrite();
                instance.removeDevices(index);
                return this;
            }

        }
        private static final DeviceDatabase DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new DeviceDatabase();
            GeneratedMessageLite.registerDefaultInstance(
                    DeviceDatabase.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<DeviceDatabase> PARSER;

    }

    public interface BugReportDatabaseOrBuilder extends
            MessageLiteOrBuilder {
        List<BugReport>
        getBugReportsList();

        BugReport getBugReports(int index);

        int getBugReportsCount();

    }

    public static final class BugReportDatabase
            extends GeneratedMessageLite<
            BugReportDatabase, BugReportDatabase.Builder> implements
            BugReportDatabaseOrBuilder {
        public static final int BUG_REPORTS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<BugReport> bugReports_ =
                emptyProtobufList();

        private BugReportDatabase() {
        }

        public static BugReportDatabase parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BugReportDatabase parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BugReportDatabase parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BugReportDatabase parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BugReportDatabase parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BugReportDatabase parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BugReportDatabase parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BugReportDatabase parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BugReportDatabase parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BugReportDatabase parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BugReportDatabase parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BugReportDatabase parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(BugReportDatabase prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static BugReportDatabase getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BugReportDatabase> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public List<BugReport> getBugReportsList() {
            return bugReports_;
        }

        public List<? extends BugReportOrBuilder>
                getBugReportsOrBuilderList() {
            return bugReports_;
        }

        @Override
        public int getBugReportsCount() {
            return bugReports_.size();
        }

        @Override
        public BugReport getBugReports(int index) {
            return bugReports_.get(index);
        }

        public BugReportOrBuilder getBugReportsOrBuilder(
                int index) {
            return bugReports_.get(index);
        }

        private void ensureBugReportsIsMutable() {
            Internal.ProtobufList<BugReport> tmp =
                    bugReports_;
            if (!tmp.isModifiable()) {
                bugReports_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setBugReports(
                int index, BugReport value) {
            value.getClass();
            ensureBugReportsIsMutable();
            bugReports_.set(index, value);
        }

        private void addBugReports(BugReport value) {
            value.getClass();
            ensureBugReportsIsMutable();
            bugReports_.add(value);
        }

        private void addBugReports(
                int index, BugReport value) {
            value.getClass();
            ensureBugReportsIsMutable();
            bugReports_.add(index, value);
        }

        private void addAllBugReports(
                Iterable<? extends BugReport> values) {
            ensureBugReportsIsMutable();
            AbstractMessageLite.addAll(
                    values, bugReports_);
        }

        private void clearBugReports() {
            bugReports_ = emptyProtobufList();
        }

        private void removeBugReports(int index) {
            ensureBugReportsIsMutable();
            bugReports_.remove(index);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BugReportDatabase();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bugReports_",
                            BugReport.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001" +
                                    "\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<BugReportDatabase> parser = PARSER;
                    if (parser == null) {
                        synchronized (BugReportDatabase.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        BugReportDatabase, Builder> implements
                BugReportDatabaseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public List<BugReport> getBugReportsList() {
                return Collections.unmodifiableList(
                        instance.getBugReportsList());
            }

            @Override
            public int getBugReportsCount() {
                return instance.getBugReportsCount();
            }

            @Override
            public BugReport getBugReports(int index) {
                return instance.getBugReports(index);
            }

            public Builder setBugReports(
                    int index, BugReport value) {
                copyOnWrite();
                instance.setBugReports(index, value);
                return this;
            }

            public Builder setBugReports(
                    int index, BugReport.Builder builderForValue) {
                copyOnWrite();
                instance.setBugReports(index, builderForValue.build());
                return this;
            }

            public Builder addBugReports(BugReport value) {
                copyOnWrite();
                instance.addBugReports(value);
                return this;
            }

            public Builder addBugReports(
                    int index, BugReport value) {
                copyOnWrite();
                instance.addBugReports(index, value);
                return this;
            }

            public Builder addBugReports(
                    BugReport.Builder builderForValue) {
                copyOnWrite();
                instance.addBugReports(builderForValue.build());
                return this;
            }

            public Builder addBugReports(
                    int index, BugReport.Builder builderForValue) {
                copyOnWrite();
                instance.addBugReports(index, builderForValue.build());
                return this;
            }

            public Builder addAllBugReports(
                    Iterable<? extends BugReport> values) {
                copyOnWrite();
                instance.addAllBugReports(values);
                return this;
            }

            public Builder clearBugReports() {
                copyOnWrite();
                instance.clearBugReports();
                return this;
            }

            public Builder removeBugReports(int index) {
                copyOnWrite();
                instance.removeBugReports(index);
                return this;
            }

        }
        private static final BugReportDatabase DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new BugReportDatabase();
            GeneratedMessageLite.registerDefaultInstance(
                    BugReportDatabase.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<BugReportDatabase> PARSER;

    }

    public interface BugReportOrBuilder extends
            MessageLiteOrBuilder {
        String getId();

        ByteString
        getIdBytes();

        String getDeviceId();

        ByteString
        getDeviceIdBytes();

        String getFileName();

        ByteString
        getFileNameBytes();

        boolean getUploaded();

        boolean getSent();

    }

    public static final class BugReport
            extends GeneratedMessageLite<
            BugReport, BugReport.Builder> implements
            BugReportOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int DEVICE_ID_FIELD_NUMBER = 2;
        public static final int FILE_NAME_FIELD_NUMBER = 3;
        public static final int UPLOADED_FIELD_NUMBER = 4;
        public static final int SENT_FIELD_NUMBER = 5;
        private String id_ = "";
        private String deviceId_ = "";
        private String fileName_ = "";
        private boolean uploaded_;
        private boolean sent_;

        private BugReport() {
        }

        public static BugReport parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BugReport parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BugReport parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BugReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BugReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static BugReport parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BugReport parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BugReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BugReport parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BugReport parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BugReport parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static BugReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(BugReport prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static BugReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BugReport> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public String getId() {
            return id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        private void setId(
                String value) {
            Objects.requireNonNull(value);

            id_ = value;
        }

        private void clearId() {

            id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            id_ = value.toStringUtf8();

        }

        @Override
        public String getDeviceId() {
            return deviceId_;
        }

        @Override
        public ByteString getDeviceIdBytes() {
            return ByteString.copyFromUtf8(deviceId_);
        }

        private void setDeviceId(
                String value) {
            Objects.requireNonNull(value);

            deviceId_ = value;
        }

        private void clearDeviceId() {

            deviceId_ = getDefaultInstance().getDeviceId();
        }

        private void setDeviceIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            deviceId_ = value.toStringUtf8();

        }

        @Override
        public String getFileName() {
            return fileName_;
        }

        @Override
        public ByteString getFileNameBytes() {
            return ByteString.copyFromUtf8(fileName_);
        }

        private void setFileName(
                String value) {
            Objects.requireNonNull(value);

            fileName_ = value;
        }

        private void clearFileName() {

            fileName_ = getDefaultInstance().getFileName();
        }

        private void setFileNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            fileName_ = value.toStringUtf8();

        }

        @Override
        public boolean getUploaded() {
            return uploaded_;
        }

        private void setUploaded(boolean value) {

            uploaded_ = value;
        }

        private void clearUploaded() {

            uploaded_ = false;
        }

        @Override
        public boolean getSent() {
            return sent_;
        }

        private void setSent(boolean value) {

            sent_ = value;
        }

        private void clearSent() {

            sent_ = false;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BugReport();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "id_",
                            "deviceId_",
                            "fileName_",
                            "uploaded_",
                            "sent_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001" +
                                    "\u0208\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<BugReport> parser = PARSER;
                    if (parser == null) {
                        synchronized (BugReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        BugReport, Builder> implements
                BugReportOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getId() {
                return instance.getId();
            }

            @Override
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }

            @Override
            public String getDeviceId() {
                return instance.getDeviceId();
            }

            @Override
            public ByteString
            getDeviceIdBytes() {
                return instance.getDeviceIdBytes();
            }

            public Builder setDeviceId(
                    String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            public Builder clearDeviceId() {
                copyOnWrite();
                instance.clearDeviceId();
                return this;
            }

            public Builder setDeviceIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceIdBytes(value);
                return this;
            }

            @Override
            public String getFileName() {
                return instance.getFileName();
            }

            @Override
            public ByteString
            getFileNameBytes() {
                return instance.getFileNameBytes();
            }

            public Builder setFileName(
                    String value) {
                copyOnWrite();
                instance.setFileName(value);
                return this;
            }

            public Builder clearFileName() {
                copyOnWrite();
                instance.clearFileName();
                return this;
            }

            public Builder setFileNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFileNameBytes(value);
                return this;
            }

            @Override
            public boolean getUploaded() {
                return instance.getUploaded();
            }

            public Builder setUploaded(boolean value) {
                copyOnWrite();
                instance.setUploaded(value);
                return this;
            }

            public Builder clearUploaded() {
                copyOnWrite();
                instance.clearUploaded();
                return this;
            }

            @Override
            public boolean getSent() {
                return instance.getSent();
            }

            public Builder setSent(boolean value) {
                copyOnWrite();
                instance.setSent(value);
                return this;
            }

            public Builder clearSent() {
                copyOnWrite();
                instance.clearSent();
                return this;
            }

        }

        private static final BugReport DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new BugReport();
            GeneratedMessageLite.registerDefaultInstance(
                    BugReport.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<BugReport> PARSER;

    }

}
