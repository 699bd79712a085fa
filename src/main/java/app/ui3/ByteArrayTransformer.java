/*
 * Provides a byte-array transform and fills a serializer registry builder with 200
 * class-to-handler pairs. Each instance differs only in the mode byte fixed at construction, and
 * that byte picks the branch in apply. DEFAULT is built with mode 1, and the shared instance is
 * created later with mode 0. registerAdapters never reads mode, so any instance registers the same
 * pairs. Reading each handler's INSTANCE field loads that handler class if it isn't loaded yet, so
 * handlers with static blocks, such as ClassListRegistration and SingleClassRegistration, run them
 * during registration.
 */
package app.ui3;

public final class ByteArrayTransformer implements Transforms.Transform {

    /**
     * Built once when this class initializes, with mode 1, so apply takes the default branch. It
     * is a separate object from instance, and nothing here assigns it there.
     */
    public static final ByteArrayTransformer DEFAULT = new ByteArrayTransformer((byte) 1);

    /**
     * Null until ensureInstance creates it with mode 0. It is public and non-final, so code
     * elsewhere can also assign it directly.
     */
    public static ByteArrayTransformer instance;

    /**
     * Chooses the branch in apply. Only 2 selects the first case; every other value, including
     * DEFAULT's 1 and instance's 0, falls to default.
     */
    public final byte mode;

    /**
     * Stores any byte without a check, and the final field can't change afterwards.
     */
    public ByteArrayTransformer(byte mode) {
        this.mode = mode;
    }

    /**
     * A static synchronized method locks the ByteArrayTransformer class object, so concurrent
     * first calls still create only one object. A later call, or a call after instance was
     * assigned elsewhere, leaves the existing value as it is.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new ByteArrayTransformer((byte) 0);
        }
    }

    // Registers the handler for each type.
    public void registerAdapters(SerializerRegistry.Builder registry) {
        // The calls run in the listed order on the given builder, one per key. A null builder
        // fails here with a NullPointerException before anything is registered. The mode field
        // plays no part, so DEFAULT and instance fill a builder identically.
        registry.register(RequestArgs.class, RequestArgsSerializer.INSTANCE);
        registry.register(ConfigHolder2.class, ConfigHolder2Serializer.INSTANCE);
        registry.register(SemanticsTreeWalker.class, SemanticsTreeWalkerSerializer.INSTANCE);
        // Handler names often don't echo their key names; TextFormatUtils, for example, goes to
        // RegistrarDepth4A. To trace which handler serves a type, use these lines rather than a
        // naming pattern.
        registry.register(TextFormatUtils.class, RegistrarDepth4A.INSTANCE);
        registry.register(TextSizeUtils.class, RegistrarDepth9.INSTANCE);
        registry.register(DeviceBadgeFactory.class, TripleTypeChainHandlerC.INSTANCE);
        registry.register(DeviceChecks.class, UnsupportedCallbackG.INSTANCE);
        registry.register(DeviceCompat.class, DeviceCompatSerializer.INSTANCE);
        registry.register(EntrySnapshot.class, EntrySnapshotSerializer.INSTANCE);
        registry.register(MathUtils.class, ReadOnlyAccessorOne.INSTANCE);
        registry.register(AbstractList.class, AbstractListSerializer.INSTANCE);
        registry.register(SpanUtils.class, SpanUtilsSerializer.INSTANCE);
        registry.register(LocaleCache.class, UnsupportedCallbackA.INSTANCE);
        registry.register(StateJsonSerializer.class, TypeChainFive.INSTANCE);
        registry.register(ScopedKey.class, ScopedKeySerializer.INSTANCE);
        registry.register(SequenceHolder.class, TypeChainSix.INSTANCE);
        registry.register(ToolbarLayout.class, RejectingConsumerB.INSTANCE);
        registry.register(ValueHolder.class, PairTypeChainHandlerB.INSTANCE);
        registry.register(DataHolder.class, DataHolderSerializer.INSTANCE);
        registry.register(CastChecker.class, UnsupportedSerializerThree.INSTANCE);
        registry.register(LinkedRecord.class, LinkedRecordSerializer.INSTANCE);
        // ValueWrapper is also the declared type of SettingsHolder's anchor field.
        registry.register(ValueWrapper.class, FormatSerializer.INSTANCE);
        registry.register(ConfigHolder.class, ErrorCodeWriter.INSTANCE);
        registry.register(NotificationPrefs.class, NotificationPrefsSerializer.INSTANCE);
        registry.register(TextViewUtil.class, TextViewUtilSerializer.INSTANCE);
        registry.register(EdgeEffectCompat.class, QuadTypeChainHandlerB.INSTANCE);
        registry.register(TraceNames.class, TraceNamesSerializer.INSTANCE);
        registry.register(FrameStats.class, RegistrarDepth2B.INSTANCE);
        registry.register(TimerStats.class, ReflectionGuardDepth6A.INSTANCE);
        registry.register(PayloadBox.class, QuadTypeChainHandlerC.INSTANCE);
        registry.register(IntHeaps.class, IntHeapsSerializer.INSTANCE);
        registry.register(XorStream.class, ChainedSerializer4Alt.INSTANCE);
        // AbstractContainer is the empty abstract class from this package, so it has no state of
        // its own for its handler to read.
        registry.register(AbstractContainer.class, AbstractContainerSerializer.INSTANCE);
        registry.register(ReflectionHolder.class, ReflectionGuardDepth5A.INSTANCE);
        registry.register(KeyRing.class, RegistrarDepth3B.INSTANCE);
        registry.register(TupleBox.class, TupleBoxSerializer.INSTANCE);
        registry.register(ByteStream.class, UnsupportedCallbackC.INSTANCE);
        registry.register(BiHandler.class, ThrowingWriterFour.INSTANCE);
        registry.register(MainThreadUtils.class, RegistrarDepth4B.INSTANCE);
        registry.register(PairRecord.class, PairTypeChainHandlerA.INSTANCE);
        registry.register(SnapshotBuilder.class, SnapshotBuilderSerializer.INSTANCE);
        registry.register(NodeCounter.class, RegistrarDepth2A.INSTANCE);
        registry.register(MatrixTransforms.class, RejectingConsumerD.INSTANCE);
        registry.register(ComposeStateUtils.class, ChainedSerializer8.INSTANCE);
        registry.register(UnitScaleProvider.class, ReflectionGuardDepth2B.INSTANCE);
        registry.register(KeyDispatchCompat.class, OnReleaseCallback.INSTANCE);
        registry.register(ListHolder.class, ListHolderSerializer.INSTANCE);
        // A nested type is keyed by its own class object, so Wrappers.Wrapper is a different key
        // from any entry for Wrappers. The same holds for the two Collections3 entries further
        // down.
        registry.register(Wrappers.Wrapper.class, Launcher.INSTANCE);
        registry.register(RoundedCornerHelper.class, UnsupportedHandlerA.INSTANCE);
        registry.register(ResultBox.class, UnsupportedSetter.INSTANCE);
        registry.register(EdgeToEdgeHelper.class, ReadOnlyAccessorThree.INSTANCE);
        registry.register(FlagController.class, ThrowingBiConsumer6.INSTANCE);
        registry.register(TraceUtils.class, TraceUtilsSerializer.INSTANCE);
        registry.register(JsonMapper.class, JsonMapperSerializer.INSTANCE);
        registry.register(ProvidesNullChecks.class, ReflectionGuardDepth3B.INSTANCE);
        registry.register(SortedRecord.class, SortedRecordSerializer.INSTANCE);
        registry.register(LogoBitmaps.class, UnsupportedCallbackE.INSTANCE);
        registry.register(CacheCleaner.class, CacheCleanerSerializer.INSTANCE);
        registry.register(CacheDirectories.class, ThrowingBiConsumer10.INSTANCE);
        registry.register(ImageConverter.class, ImageConverterSerializer.INSTANCE);
        registry.register(EntrySetView.class, RegistrarDepth3D.INSTANCE);
        registry.register(ColorPacking.class, ThrowingWriterTwo.INSTANCE);
        registry.register(TagLineView.class, ReadOnlyAccessorFour.INSTANCE);
        registry.register(LabelHolder.class, LabelHolderSerializer.INSTANCE);
        registry.register(DigitalSections.class, ThrowingActionChain2.INSTANCE);
        registry.register(FloatPairMath.class, ReflectionGuardDepth5B.INSTANCE);
        registry.register(TypefaceBuilder.class, UnsupportedSetterB.INSTANCE);
        registry.register(SparseHolder.class, SparseHolderSerializer.INSTANCE);
        registry.register(ResultHolder.class, ResultHolderSerializer.INSTANCE);
        // SettingsHolder is the holder whose five final fields are copied from a request builder,
        // so its handler sees values fixed at construction.
        registry.register(SettingsHolder.class, AnimationEndAction.INSTANCE);
        registry.register(RetryPolicy.class, RetryPolicySerializer.INSTANCE);
        registry.register(DeviceUtils.class, DeviceUtilsSerializer.INSTANCE);
        registry.register(TabModel.class, TabModelSerializer.INSTANCE);
        registry.register(TransportLogger.class, TopicListLoader.INSTANCE);
        registry.register(CategoryViewUtils.class, CategoryViewUtilsSerializer.INSTANCE);
        registry.register(IntentUtils.class, ReflectionGuardDepth3C.INSTANCE);
        registry.register(StreamRecord.class, ChainedSerializer4Second.INSTANCE);
        registry.register(SetNode.class, ChainedSerializer11.INSTANCE);
        registry.register(ModelRecord.class, ModelRecordSerializer.INSTANCE);
        registry.register(EntryModel.class, EntryModelSerializer.INSTANCE);
        registry.register(ValueRecord.class, ValueRecordSerializer.INSTANCE);
        // Reading ClassListRegistration.INSTANCE initializes that class on first use. That runs
        // its static block, which registers an eleven-level Target binding chain with
        // DrawableFactory as a side effect of this line. Its accept always throws.
        registry.register(FloatPacker2.class, ClassListRegistration.INSTANCE);
        registry.register(ListenerHolder.class, RejectingConsumerE.INSTANCE);
        registry.register(FloatBitsUtils.class, FloatBitsUtilsSerializer.INSTANCE);
        registry.register(PackedVector2.class, ThrowingActionChain7.INSTANCE);
        registry.register(ScreenHolder.class, ScreenHolderSerializer.INSTANCE);
        registry.register(FloatPacker.class, ReadOnlyAccessorTwo.INSTANCE);
        registry.register(DrawableHolder.class, TypeChainOneB.INSTANCE);
        registry.register(PairHolder.class, PairHolderSerializer.INSTANCE);
        registry.register(EventIdGenerator.class, ThrowingBiConsumer.INSTANCE);
        registry.register(NotificationFormatter.class, RejectingConsumerC.INSTANCE);
        registry.register(CacheCleaner2.class, CacheCleaner2Serializer.INSTANCE);
        registry.register(ColorHolder.class, ColorHolderSerializer.INSTANCE);
        registry.register(DimensHolder.class, DimensHolderSerializer.INSTANCE);
        registry.register(ViewRecord.class, ReflectionGuardDepth1B.INSTANCE);
        registry.register(MapRecord.class, MapRecordSerializer.INSTANCE);
        registry.register(PathRecord.class, ThrowingBiConsumer4.INSTANCE);
        registry.register(ListBox.class, ListBoxSerializer.INSTANCE);
        registry.register(IntBits.class, UnsupportedCallbackI.INSTANCE);
        registry.register(DeviceQuirks.class, DeviceQuirksSerializer.INSTANCE);
        registry.register(BufferHolder.class, BufferHolderSerializer.INSTANCE);
        registry.register(ExtraCroppingQuirkHelper.class, ExtraCroppingQuirkHelperSerializer.INSTANCE);
        registry.register(ReflectionRecord.class, ReflectionGuardDepth1A.INSTANCE);
        registry.register(BoundsHolder.class, BoundsHolderSerializer.INSTANCE);
        registry.register(ParcelHolder.class, ParcelHolderSerializer.INSTANCE);
        registry.register(RatingSpan.class, SextetTypeChainHandlerA.INSTANCE);
        registry.register(WearChecks.class, Dimens.INSTANCE);
        registry.register(BitmapSizeCalculator.class, PairTypeChainHandlerD.INSTANCE);
        registry.register(ScaleHolder.class, UnsupportedHandlerD.INSTANCE);
        registry.register(GridHolder.class, ReadOnlyAccessorFive.INSTANCE);
        registry.register(Cache.class, TypeChainOne.INSTANCE);
        registry.register(ClockUtil.class, ClockUtilSerializer.INSTANCE);
        registry.register(SeekHolder.class, SeekHolderSerializer.INSTANCE);
        registry.register(BitmapLoader.class, ThrowingWriterSix.INSTANCE);
        registry.register(ResourceDrawables.class, SingleTypeChainHandlerB.INSTANCE);
        registry.register(HandlerHolder.class, RejectingConsumerG.INSTANCE);
        registry.register(MatchParams.class, UnsupportedCallbackH.INSTANCE);
        registry.register(ColorStrings.class, PairTypeChainHandlerC.INSTANCE);
        registry.register(AnimationHolder.class, AnimationHolderSerializer.INSTANCE);
        // As with FloatPacker2 above, touching SingleClassRegistration.INSTANCE runs its two-level
        // DrawableFactory registration once. Its accept always throws an error built from the key
        // argument.
        registry.register(UserRowBuilder.class, SingleClassRegistration.INSTANCE);
        registry.register(MentionUtils2.class, ThrowingWriterOne.INSTANCE);
        registry.register(TagViews.class, ChainedSerializer4.INSTANCE);
        registry.register(RequestCopier.class, RequestCopierSerializer.INSTANCE);
        registry.register(DownloadProgress.class, TripleTypeChainHandlerA.INSTANCE);
        registry.register(HeaderHolder.class, ReflectionGuardDepth2A.INSTANCE);
        registry.register(MenuHolder.class, UnsupportedCallbackD.INSTANCE);
        // Collections3.Collections2 here and Collections3.SetHolder at the end are distinct nested
        // keys with different handlers.
        registry.register(Collections3.Collections2.class, RecyclerLoadHelper.INSTANCE);
        registry.register(SetOperations.class, UnsupportedCallbackB.INSTANCE);
        registry.register(ListenerRecord.class, ListenerRecordSerializer.INSTANCE);
        registry.register(HostHolder.class, ReadOnlyAccessorBase.INSTANCE);
        registry.register(OrientationUtils.class, RegistrarDepth3A.INSTANCE);
        registry.register(InsetsHelper.class, UnsupportedSetterPair.INSTANCE);
        registry.register(HashUtil.class, HashUtilSerializer.INSTANCE);
        registry.register(RankingState.class, UnsupportedSetterA.INSTANCE);
        registry.register(TabSelectListener.class, TabSelectListenerSerializer.INSTANCE);
        registry.register(IntUtils.class, IntUtilsSerializer.INSTANCE);
        registry.register(LoaderHolder.class, LoaderHolderSerializer.INSTANCE);
        registry.register(PagerHolder.class, UnsupportedSerializerTwo.INSTANCE);
        registry.register(UriStreams.class, UnsupportedCallbackJ.INSTANCE);
        registry.register(PackageArchiveUtil.class, PackageArchiveUtilSerializer.INSTANCE);
        registry.register(ThemeState.class, ThemeStateSerializer.INSTANCE);
        registry.register(ButtonClickListener.class, ButtonClickListenerSerializer.INSTANCE);
        registry.register(CompactHashTable.class, UnsupportedCallbackF.INSTANCE);
        registry.register(HashMixer.class, RejectingConsumerF.INSTANCE);
        registry.register(CollectionHashes.class, UnsupportedHandlerE.INSTANCE);
        registry.register(ListFormatter.class, ListFormatterSerializer.INSTANCE);
        registry.register(ImageTarget.class, SummaryCallback.INSTANCE);
        registry.register(NullSafeEquality.class, ThrowingBiConsumer3.INSTANCE);
        registry.register(SpanHolder.class, SpanHolderSerializer.INSTANCE);
        registry.register(ChannelHolder.class, ChannelHolderSerializer.INSTANCE);
        registry.register(FolderViews.class, ClickHandler.INSTANCE);
        registry.register(FolderListBinder.class, UnsupportedSetterD.INSTANCE);
        registry.register(ListPager.class, SingleTypeChainHandlerA.INSTANCE);
        registry.register(CommentDialogs.class, ThrowingBiConsumer12.INSTANCE);
        registry.register(TagLoader.class, TypeChainTwo.INSTANCE);
        registry.register(PackageHolder.class, ReflectionGuardDepth3A.INSTANCE);
        registry.register(MentionUtils.class, MentionUtilsSerializer.INSTANCE);
        registry.register(ThumbnailUrlUtil.class, ThumbnailUrlUtilSerializer.INSTANCE);
        registry.register(Defaults.class, DefaultsSerializer.INSTANCE);
        registry.register(AbstractEmptyBase.class, AbstractEmptyBaseSerializer.INSTANCE);
        registry.register(RowHolder.class, UnsupportedSetterChain.INSTANCE);
        registry.register(FloatAccessor.class, FloatAccessorSerializer.INSTANCE);
        registry.register(AccessibilityCollectionHelper.class, AccessibilityCollectionHelperSerializer.INSTANCE);
        registry.register(NavigationBackHandlerKt.class, NavigationBackHandlerSerializer.INSTANCE);
        registry.register(ChainHolder.class, TypeChainThreeB.INSTANCE);
        registry.register(DependencyGraphResolver.class, UnsupportedSerializer.INSTANCE);
        registry.register(ChatRoute.class, ChatRouteSerializer.INSTANCE);
        registry.register(DefaultRoute.class, ThrowingWriterThree.INSTANCE);
        registry.register(ReplyHolder.class, ReplyHolderSerializer.INSTANCE);
        registry.register(ReportHolder.class, ThrowingBiConsumer8.INSTANCE);
        registry.register(BadgeHolder.class, BadgeHolderSerializer.INSTANCE);
        registry.register(ErrorRoute.class, ThrowingBiConsumer5.INSTANCE);
        registry.register(PackageVersions.class, TypeChainThree.INSTANCE);
        registry.register(GuardHolder.class, RegistrarDepth1.INSTANCE);
        registry.register(MarkHolder.class, MarkHolderSerializer.INSTANCE);
        registry.register(TokenHolder.class, TypeChainOneC.INSTANCE);
        registry.register(ListChecks.class, UnsupportedHandlerC.INSTANCE);
        registry.register(LayoutHolder.class, UnsupportedHandlerF.INSTANCE);
        registry.register(CheckHolder.class, CheckHolderSerializer.INSTANCE);
        registry.register(ThemeAttributes.class, ThemeAttributesSerializer.INSTANCE);
        registry.register(LiveHolder.class, ThrowingBiConsumer2.INSTANCE);
        registry.register(StyleHolder.class, StyleHolderSerializer.INSTANCE);
        registry.register(EmojiInserter.class, Suppressor.INSTANCE);
        registry.register(ComparableUtil.class, ComparableUtilSerializer.INSTANCE);
        registry.register(SwitchHolder.class, UnsupportedHandlerB.INSTANCE);
        registry.register(MathUtils2.class, RegistrarDepth15.INSTANCE);
        registry.register(SizeHolder.class, ThrowingActionChain4.INSTANCE);
        // Keyed on the abstract ViewPaddingHelper class, which exposes only a static padding
        // method.
        registry.register(ViewPaddingHelper.class, ThrowingBiConsumer9.INSTANCE);
        registry.register(EdgeHolder.class, SextetTypeChainHandlerB.INSTANCE);
        registry.register(AvatarListItem.class, RejectingConsumerA.INSTANCE);
        registry.register(DrawableHolder2.class, ReflectionGuardDepth2C.INSTANCE);
        registry.register(CheckUtils.class, ThrowingBiConsumer11.INSTANCE);
        registry.register(ListFactory.class, ListFactorySerializer.INSTANCE);
        registry.register(ConcurrentHolder.class, ThrowingWriterFive.INSTANCE);
        registry.register(AppBarUtils.class, QuadTypeChainHandler.INSTANCE);
        registry.register(IndexChecks.class, IndexChecksSerializer.INSTANCE);
        registry.register(NamedHolder.class, ArticleSaver.INSTANCE);
        registry.register(ThemeColors.class, ThemeColorsSerializer.INSTANCE);
        registry.register(Collections3.SetHolder.class, SetHolderSerializer.INSTANCE);
        // This is the last registration. To add a type, add one register line with the key class
        // and its handler's INSTANCE. Removing a line drops that type's handler from every builder
        // this method fills.
        registry.register(PlaceholderHolder.class, UnsupportedSetterC.INSTANCE);
    }

    /**
     * Both cases cast value to byte[] and return the same array object, not a copy, so the result
     * is the same for every mode. A non-array argument fails with ClassCastException whatever the
     * mode, and null comes back as null because casting null succeeds. Example: DEFAULT.apply(new
     * byte[]{7}) takes the default branch and hands back that very array, and a mode-2 transformer
     * returns it from the first case.
     */
    @Override
    public Object apply(Object value) {
        switch (mode) {
            case 2:
                byte[] input = (byte[]) value;
                return input;
            default:
                byte[] output = (byte[]) value;
                return output;
        }
    }
}
